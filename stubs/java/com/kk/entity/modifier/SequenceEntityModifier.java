// Stand-in for the engine's SequenceEntityModifier: runs its modifiers one after another (time left
// over by one goes to the next) and ends with the last.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(SequenceEntityModifier.sumOfDurations(pEntityModifiers), null);
		this.mEntityModifiers = pEntityModifiers;
	}

	private static float sumOfDurations(final IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (final IEntityModifier entityModifier : pEntityModifiers) {
			duration += entityModifier.getDuration();
		}
		return duration;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (this.mCurrentIndex < this.mEntityModifiers.length) {
			final IEntityModifier entityModifier = this.mEntityModifiers[this.mCurrentIndex];
			secondsLeft -= entityModifier.onUpdate(secondsLeft, pItem);
			if (!entityModifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		if (this.mCurrentIndex >= this.mEntityModifiers.length) {
			this.setFinished();
		}
		return pSecondsElapsed - Math.max(0, secondsLeft);
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
