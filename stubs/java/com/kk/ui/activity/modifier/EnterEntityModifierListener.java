// Stand-in for the engine's EnterEntityModifierListener: shows a scene that enters (or comes back)
// and plays its enter modifier on it, if there is one.
package com.kk.ui.activity.modifier;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;
import com.kk.util.modifier.IModifier;

public class EnterEntityModifierListener implements IEntityModifier.IEntityModifierListener {
	public EnterEntityModifierListener(final SceneGroup pSceneGroup, final Scene pScene, final IEntityModifier pEntityModifier) {
		pScene.setDisplay(true);
		if (pEntityModifier != null) {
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
	}
}
