// Stand-in for the engine's ExitEntityModifierListener: plays a paused scene's exit modifier (or
// none), then hides the scene if it is still paused.
package com.kk.ui.activity.modifier;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;
import com.kk.util.modifier.IModifier;

public class ExitEntityModifierListener implements IEntityModifier.IEntityModifierListener {
	protected final SceneGroup mSceneGroup;
	protected final Scene mScene;
	private boolean mDone;

	public ExitEntityModifierListener(final SceneGroup pSceneGroup, final Scene pScene, final IEntityModifier pEntityModifier) {
		this.mSceneGroup = pSceneGroup;
		this.mScene = pScene;
		if (pEntityModifier == null) {
			this.onFinished();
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
		this.onFinished();
	}

	private void onFinished() {
		// a modifier reused later calls this listener again: act once
		if (!this.mDone) {
			this.mDone = true;
			this.onExitFinished();
		}
	}

	protected void onExitFinished() {
		if (this.mScene.isScenePause()) {
			this.mScene.setDisplay(false);
		}
	}
}
