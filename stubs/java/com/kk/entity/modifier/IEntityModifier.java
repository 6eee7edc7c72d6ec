// Stand-in for the engine's IEntityModifier: a modifier of an entity, with listeners told when it
// starts and, once, when it ends.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;
import com.kk.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	public void addModifierListener(final IEntityModifierListener pModifierListener);

	public interface IEntityModifierListener {
		public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem);

		public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem);
	}
}
