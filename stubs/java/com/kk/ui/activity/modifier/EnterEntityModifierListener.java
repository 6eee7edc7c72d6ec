// Stand-in for the engine's EnterEntityModifierListener: shows a scene that enters (or comes back)
// and plays its enter modifier on it, if there is one.
package com.kk.ui.activity.modifier;

import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;

public class EnterEntityModifierListener {
	public EnterEntityModifierListener(final SceneGroup pSceneGroup, final Scene pScene, final IEntityModifier pEntityModifier) {
		pScene.setDisplay(true);
		if (pEntityModifier != null) {
			pEntityModifier.reset();
			pScene.registerEntityModifier(pEntityModifier);
		}
	}
}
