// Stand-in for the engine's ISceneLauncher: starts and finishes scenes (the game activity is one).
package com.kk.entity.scene;

import com.kk.content.SceneBundle;

public interface ISceneLauncher {
	public Scene startScene(final Class<? extends Scene> pSceneCls);

	public Scene startScene(final Class<? extends Scene> pSceneCls, final SceneBundle pBundle);

	public Scene startSceneForResult(final Class<? extends Scene> pSceneCls, final int pRequestCode);

	public Scene startSceneForResult(final Class<? extends Scene> pSceneCls, final SceneBundle pBundle, final int pRequestCode);

	public void finishScene(final Scene pScene);
}
