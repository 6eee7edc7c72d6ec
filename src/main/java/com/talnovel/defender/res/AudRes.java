/*
 * Static audio holder keyed by asset path. loadAudios must run first: it releases anything loaded
 * earlier and keeps the context that the on/off switches need. It then prepares one looping
 * MediaPlayer per music track and loads every sound effect into a new SoundPool. A path that fails
 * to load is logged and left out of the maps, so playing it, or playing anything before loading,
 * just returns. Every public method is synchronized on the class.
 */
package com.talnovel.defender.res;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.util.OptionsAudioData;

import java.util.HashMap;
import java.util.Map;

/**
 * 声音资源：背景音乐用MediaPlayer（循环），音效用SoundPool，都从assets中按路径（"mfx/..."）加载。
 * 播放前看OptionsAudioData的开关；没加载到的路径什么也不做。
 */
public class AudRes {

	// 背景音乐
	private static final String[] MUSICS = { "mfx/Main_BGMusic.mp3", "mfx/Game_BGMusic.mp3" };
	// 音效
	private static final String[] SOUNDS = { "mfx/Items_ButtonClick.mp3", "mfx/Items_BuyItem.mp3",
			"mfx/Items_GetEnergy.mp3", "mfx/Items_Higher_Perfect.mp3", "mfx/Items_SelectButton.mp3" };
	// 同时播放的音效数
	private static final int MAX_STREAMS = 8;

	private static Context mContext;
	private static final Map<String, MediaPlayer> mMusicMap = new HashMap<String, MediaPlayer>();
	private static final Map<String, Integer> mSoundMap = new HashMap<String, Integer>();
	private static SoundPool mSoundPool;

	/**
	 * 加载全部音乐和音效（再次调用时先释放之前加载的）
	 */
	public static synchronized void loadAudios(Context pContext) {
		// Releasing first lets loadAudios run again without keeping the previous players or pool.
		release();
		mContext = pContext;
		for (String path : MUSICS) {
			MediaPlayer mediaPlayer = new MediaPlayer();
			try {
				AssetFileDescriptor afd = pContext.getAssets().openFd(path);
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				close(afd);
				mediaPlayer.setLooping(true);
				mediaPlayer.prepare();
				mMusicMap.put(path, mediaPlayer);
			} catch (Exception e) {
				LogKlw.d("AudRes music not loaded: " + path + " (" + e + ")");
				// A player that failed never reaches mMusicMap, where release() would find it, so
				// it is released here.
				mediaPlayer.release();
			}
		}
		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
		mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(attributes).build();
		for (String path : SOUNDS) {
			try {
				AssetFileDescriptor afd = pContext.getAssets().openFd(path);
				// Loaded at priority 1; the returned id is what playSound later passes to play.
				mSoundMap.put(path, mSoundPool.load(afd, 1));
				close(afd);
			} catch (Exception e) {
				LogKlw.d("AudRes sound not loaded: " + path + " (" + e + ")");
			}
		}
	}

	/**
	 * 加载后关闭文件；关闭失败（如在电脑上的Java 17中）不影响已加载的声音
	 */
	private static void close(AssetFileDescriptor pAssetFileDescriptor) {
		try {
			pAssetFileDescriptor.close();
		} catch (Exception e) {
		}
	}

	private static void release() {
		for (MediaPlayer mediaPlayer : mMusicMap.values()) {
			mediaPlayer.release();
		}
		mMusicMap.clear();
		mSoundMap.clear();
		if (mSoundPool != null) {
			mSoundPool.release();
			mSoundPool = null;
		}
	}

	/**
	 * 播放（或继续播放）背景音乐，音乐关闭时不播
	 */
	public static synchronized void playMusic(String pPath) {
		MediaPlayer mediaPlayer = mMusicMap.get(pPath);
		// The switch is read from shared preferences on every call, so turning music off only
		// blocks new starts and does not pause a playing track here.
		if (mediaPlayer == null || !OptionsAudioData.isMusicOn(mContext)) {
			return;
		}
		// A playing track is left alone, so repeated calls never restart it, and a paused player
		// resumes from where it stopped.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	/**
	 * 暂停背景音乐（没在播放时不做什么）
	 */
	public static synchronized void pauseMusic(String pPath) {
		MediaPlayer mediaPlayer = mMusicMap.get(pPath);
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * 播放一次音效，音效关闭时不播
	 */
	public static synchronized void playSound(String pPath) {
		Integer soundId = mSoundMap.get(pPath);
		if (soundId == null || !OptionsAudioData.isSoundOn(mContext)) {
			return;
		}
		// Full volume on both channels, priority 1, no loop (0) and normal rate 1.0.
		mSoundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
