// Stand-in for the engine's LoopEntityModifier: restarts its modifier each time it ends, for ever.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class LoopEntityModifier extends BaseEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(Float.POSITIVE_INFINITY, null);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (true) {
			final float secondsUsed = this.mEntityModifier.onUpdate(secondsLeft, pItem);
			secondsLeft -= secondsUsed;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mEntityModifier.reset();
			// a modifier of no duration runs once per tick
			if (secondsUsed <= 0 || secondsLeft <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mEntityModifier.reset();
	}
}
