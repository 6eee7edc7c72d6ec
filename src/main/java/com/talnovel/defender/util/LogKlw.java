/*
 * Fixed-tag logger: each message goes to Android's log at debug or info level and to standard
 * output, prefixed D/ or I/.
 */
package com.talnovel.defender.util;

import android.util.Log;

/**
 * 游戏日志：写到android.util.Log，同时打印到标准输出（在电脑上运行时也能看到）。
 */
public class LogKlw {

	private static final String TAG = "defender";

	public static void d(String pMsg) {
		Log.d(TAG, pMsg);
		System.out.println("D/" + TAG + ": " + pMsg);
	}

	public static void i(String pMsg) {
		Log.i(TAG, pMsg);
		System.out.println("I/" + TAG + ": " + pMsg);
	}
}
