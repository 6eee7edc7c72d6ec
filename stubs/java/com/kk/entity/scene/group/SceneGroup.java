// Stand-in for the engine's SceneGroup: the root of the entity tree, holding the started scenes in
// order (the last is on top).
package com.kk.entity.scene.group;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;

public class SceneGroup extends EntityGroup {
	public SceneGroup() {
	}

	public void attachScene(final Scene pScene) {
		this.attachChild(pScene);
	}

	public void detachScene(final Scene pScene) {
		this.detachChild(pScene);
	}

	public int getSceneCount() {
		return this.getChildCount();
	}

	/** The scene at an index (0 = bottom), or null. */
	public Scene getSceneByIndex(final int pIndex) {
		if (pIndex < 0 || pIndex >= this.getChildCount()) {
			return null;
		}
		return (Scene) this.getChildren().get(pIndex);
	}

	/** The top scene, or null. */
	public Scene getLastScene() {
		return this.getSceneByIndex(this.getChildCount() - 1);
	}
}
