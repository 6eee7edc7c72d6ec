// Stand-in for the engine's DestroyEntityModifierListener: plays a finished scene's exit modifier (or
// none), then detaches the scene from the SceneGroup.
package com.kk.ui.activity.modifier;

import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;

public class DestroyEntityModifierListener extends ExitEntityModifierListener {

	public DestroyEntityModifierListener(final SceneGroup pSceneGroup, final Scene pScene, final IEntityModifier pEntityModifier) {
		super(pSceneGroup, pScene, pEntityModifier);
	}

	@Override
	protected void onExitFinished() {
		this.mSceneGroup.detachScene(this.mScene);
	}
}
