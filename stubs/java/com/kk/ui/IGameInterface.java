// Stand-in for the engine's IGameInterface: the steps a game activity goes through when it is
// created, each handing over to the next through its callback.
package com.kk.ui;

import com.kk.engine.options.EngineOptions;
import com.kk.entity.scene.group.SceneGroup;

public interface IGameInterface {
	public EngineOptions onCreateEngineOptions();

	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public void onPopulateScene(final SceneGroup pRootSceneGroup, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final SceneGroup pSceneGroup);
	}

	public interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
