// Stand-in for the engine's SceneBundle: the named extras handed to a scene when it starts.
package com.kk.content;

import java.util.HashMap;

public class SceneBundle {
	private final HashMap<String, Object> mExtras = new HashMap<String, Object>();

	public void putObjectExtra(final String pKey, final Object pValue) {
		this.mExtras.put(pKey, pValue);
	}

	public Object getObjectExtra(final String pKey) {
		return this.mExtras.get(pKey);
	}
}
