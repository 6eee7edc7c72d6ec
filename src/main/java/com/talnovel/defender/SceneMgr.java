/*
 * Switches scenes through a lazily created singleton. startScene puts a LoadingDialog over the
 * current scene and registers a LOADING_SECONDS timer on that dialog. When the timer fires, the
 * current scene's activity, used as an ISceneLauncher, starts the target class with the optional
 * bundle. The current scene is then finished and the dialog cancelled. getGameSceneKey places
 * theme keys directly after SCENE_KEY_LEVEL.
 */
package com.talnovel.defender;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.scene.ISceneLauncher;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.loading.LoadingDialog;

/**
 * 场景切换管理: 每个场景有一个key, 0 主菜单, 1 关卡地图, 每个游戏主题一个key (getGameSceneKey)
 */
public class SceneMgr {

	public static final int SCENE_KEY_MENU = 0;
	public static final int SCENE_KEY_LEVEL = 1;

	// 切换前加载框显示的秒数
	private static final float LOADING_SECONDS = 0.1f;

	private static SceneMgr mInstance;

	// 切换场景时显示的加载框
	private LoadingDialog mLoadingDialog;

	private SceneMgr() {
	}

	public static synchronized SceneMgr getInstance() {
		if (mInstance == null) {
			mInstance = new SceneMgr();
		}
		return mInstance;
	}

	/**
	 * 游戏主题对应的场景key: 主题1为2, 主题2为3, ...
	 */
	public int getGameSceneKey(int pTheme) {
		return SCENE_KEY_LEVEL + pTheme;
	}

	public void startScene(Scene pCurrentScene, int pCurrentSceneKey,
			Class<? extends Scene> pTargetSceneCls, int pTargetSceneKey) {
		startScene(pCurrentScene, pCurrentSceneKey, pTargetSceneCls,
				pTargetSceneKey, null);
	}

	/**
	 * 在当前场景上显示加载框, 加载框画出后启动目标场景 (目标场景在onSceneCreate中准备所需的东西) 并结束当前场景
	 */
	public void startScene(final Scene pCurrentScene, int pCurrentSceneKey,
			final Class<? extends Scene> pTargetSceneCls, int pTargetSceneKey,
			final SceneBundle pBundle) {
		final LoadingDialog loadingDialog = new LoadingDialog(pCurrentScene);
		// Overwritten on every switch, so getLoadingDialog returns the dialog of the latest call,
		// even after that dialog has been cancelled.
		mLoadingDialog = loadingDialog;
		loadingDialog.show();
		// The launch is driven by the dialog's own update handler rather than the scene's, so it
		// runs after the dialog has been shown and updated.
		loadingDialog.registerUpdateHandler(new TimerHandler(LOADING_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// 游戏的Activity即场景启动器
				((ISceneLauncher) pCurrentScene.getActivity()).startScene(
						pTargetSceneCls, pBundle);
				// Order: start the target, finish the current scene, and only then cancel the
				// dialog that sits on it.
				pCurrentScene.finish();
				loadingDialog.cancel();
			}
		}));
	}

	public LoadingDialog getLoadingDialog() {
		return mLoadingDialog;
	}
}
