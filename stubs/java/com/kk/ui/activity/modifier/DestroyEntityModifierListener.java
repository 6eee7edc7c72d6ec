// Stand-in for the engine's DestroyEntityModifierListener: plays a finished scene's exit modifier (or
// none), then detaches the scene from the SceneGroup.
package com.kk.ui.activity.modifier;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;
import com.kk.util.modifier.IModifier;

public class DestroyEntityModifierListener implements IEntityModifier.IEntityModifierListener {
	private final SceneGroup mSceneGroup;
	private final Scene mScene;
	private boolean mDone;

	public DestroyEntityModifierListener(final SceneGroup pSceneGroup, final Scene pScene, final IEntityModifier pEntityModifier) {
		this.mSceneGroup = pSceneGroup;
		this.mScene = pScene;
		if (pEntityModifier == null) {
			this.onDestroyFinished();
		} else {
			pEntityModifier.reset();
			pEntityModifier.addModifierListener(this);
			pScene.registerEntityModifier(pEntityModifier);
		}
	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		this.onDestroyFinished();
	}

	private void onDestroyFinished() {
		// a modifier reused later calls this listener again: act once
		if (!this.mDone) {
			this.mDone = true;
			this.mSceneGroup.detachScene(this.mScene);
		}
	}
}
