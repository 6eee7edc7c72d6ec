/*
 * Boots the game on a fixed 800x480 camera. onLoadResources sets up the engine's resource manager,
 * then the game's resource manager and SevenDaysData, and loads only RES_LOADING. Once loading is
 * reported complete, LogoScene is started.
 */
package com.talnovel.defender;

import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.ui.activity.GameActivity;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.loading.scene.LogoScene;
import com.talnovel.defender.res.ResManager;

/**
 * 游戏入口: 横屏 800x480, 先载入加载界面的图片, 然后启动 LogoScene.
 */
public class DefenderActivity extends GameActivity {

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	@Override
	protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {
		return new PixelPerfectEngineOptions(CAMERA_WIDTH, CAMERA_HEIGHT);
	}

	@Override
	protected void onLoadResources() {
		// Both resource managers are initialised here, before the game's manager is asked to load
		// RES_LOADING.
		com.kk.res.ResManager.getInstance().init(this, mEngine.getTextureManager());
		ResManager.getInstance().init(this);
		SevenDaysData.init(this);
		// 加载界面自身用到的图片, 其余资源由 LogoScene 在后台载入
		ResManager.getInstance().loadResources(ResManager.RES_LOADING);
	}

	@Override
	protected void onLoadComplete() {
		startScene(LogoScene.class);
	}
}
