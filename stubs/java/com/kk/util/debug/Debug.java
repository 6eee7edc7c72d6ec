// Stand-in for the engine's Debug: writes engine messages to the Android log.
package com.kk.util.debug;

import android.util.Log;

import com.kk.util.Constants;

public class Debug {
	public static void v(final String pMessage) {
		Log.v(Constants.DEBUGTAG, pMessage);
	}
}
