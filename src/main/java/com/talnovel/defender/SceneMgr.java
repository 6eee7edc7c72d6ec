package com.talnovel.defender;

import com.kk.content.SceneBundle;
import com.kk.entity.scene.ISceneLauncher;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.loading.LoadingDialog;

/**
 * 场景切换管理: 每个场景有一个key, 0 主菜单, 1 关卡地图, 每个游戏主题一个key (getGameSceneKey)
 */
public class SceneMgr {

	public static final int SCENE_KEY_MENU = 0;
	public static final int SCENE_KEY_LEVEL = 1;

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
	 * 启动目标场景并结束当前场景
	 */
	public void startScene(Scene pCurrentScene, int pCurrentSceneKey,
			Class<? extends Scene> pTargetSceneCls, int pTargetSceneKey,
			SceneBundle pBundle) {
		// TODO(issue 5): 加载框和目标场景所需的资源
		// 游戏的Activity即场景启动器
		((ISceneLauncher) pCurrentScene.getActivity()).startScene(
				pTargetSceneCls, pBundle);
		pCurrentScene.finish();
	}

	public LoadingDialog getLoadingDialog() {
		return mLoadingDialog;
	}
}
