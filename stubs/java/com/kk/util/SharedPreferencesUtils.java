// Stand-in for the engine's SharedPreferencesUtils: reads and writes single values of a named
// (private) preferences file.
package com.kk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	private static SharedPreferences getPreferences(final Context pContext, final String pFileName) {
		return pContext.getSharedPreferences(pFileName, Context.MODE_PRIVATE);
	}

	public static void editInt(final Context pContext, final String pFileName, final String pKey, final int pValue) {
		SharedPreferencesUtils.getPreferences(pContext, pFileName).edit().putInt(pKey, pValue).commit();
	}

	public static int getInt(final Context pContext, final String pFileName, final String pKey, final int pDefaultValue) {
		return SharedPreferencesUtils.getPreferences(pContext, pFileName).getInt(pKey, pDefaultValue);
	}

	public static void editBoolean(final Context pContext, final String pFileName, final String pKey, final boolean pValue) {
		SharedPreferencesUtils.getPreferences(pContext, pFileName).edit().putBoolean(pKey, pValue).commit();
	}

	public static boolean getBoolean(final Context pContext, final String pFileName, final String pKey, final boolean pDefaultValue) {
		return SharedPreferencesUtils.getPreferences(pContext, pFileName).getBoolean(pKey, pDefaultValue);
	}

	public static void editString(final Context pContext, final String pFileName, final String pKey, final String pValue) {
		SharedPreferencesUtils.getPreferences(pContext, pFileName).edit().putString(pKey, pValue).commit();
	}

	public static String getString(final Context pContext, final String pFileName, final String pKey, final String pDefaultValue) {
		return SharedPreferencesUtils.getPreferences(pContext, pFileName).getString(pKey, pDefaultValue);
	}
}
