// Stand-in for the engine's ParallelEntityModifier: runs its modifiers side by side and ends (telling
// its listener once) when the longest of them ends.
package com.kk.entity.modifier;

import com.kk.entity.IEntity;

public class ParallelEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pEntityModifiers) {
		super(ParallelEntityModifier.longestDuration(pEntityModifiers), pModifierListener);
		this.mEntityModifiers = pEntityModifiers;
	}

	private static float longestDuration(final IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (final IEntityModifier entityModifier : pEntityModifiers) {
			duration = Math.max(duration, entityModifier.getDuration());
		}
		return duration;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		boolean allFinished = true;
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			if (!entityModifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
			}
			allFinished &= entityModifier.isFinished();
		}
		if (allFinished) {
			this.setFinished();
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
