/*
 * Reads and writes the music and sound switches as booleans under two keys in one named
 * shared-preferences file, through SharedPreferencesUtils. The getters return true when nothing is
 * stored. AudRes reads them on every play call, so a change applies at the next play.
 */
package com.talnovel.defender.util;

import android.content.Context;

import com.kk.util.SharedPreferencesUtils;

/**
 * 音乐、音效开关，保存在共享配置中，默认都开。
 */
public class OptionsAudioData {

	/**
	 * 共享配置文件名字
	 */
	private static final String SHARED_NAME = "defender_options";
	private static final String KEY_MUSIC_ON = "music_on";
	private static final String KEY_SOUND_ON = "sound_on";

	public static boolean isMusicOn(Context pContext) {
		return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, KEY_MUSIC_ON, true);
	}

	public static void setMusicOn(Context pContext, boolean pOn) {
		SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, KEY_MUSIC_ON, pOn);
	}

	public static boolean isSoundOn(Context pContext) {
		return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, KEY_SOUND_ON, true);
	}

	public static void setSoundOn(Context pContext, boolean pOn) {
		SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, KEY_SOUND_ON, pOn);
	}
}
