// Stand-in for the engine's entity modifiers, their shared part (package-private, not an engine type
// of its own): timing and listener calls. By default it runs for its duration and hands the subclass
// the fraction done; combining modifiers replace onAdvance.
package com.kk.entity.modifier;

import java.util.ArrayList;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;

abstract class BaseEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final ArrayList<IEntityModifierListener> mModifierListeners = new ArrayList<IEntityModifierListener>();
	// double: the engine ticks very often with tiny steps
	private double mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	BaseEntityModifier(final float pDuration, final IEntityModifierListener pModifierListener) {
		this.mDuration = pDuration;
		this.addModifierListener(pModifierListener);
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void addModifierListener(final IEntityModifierListener pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IEntityModifierListener listener : new ArrayList<IEntityModifierListener>(this.mModifierListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = this.onAdvance(pSecondsElapsed, pItem);
		if (this.mFinished) {
			for (final IEntityModifierListener listener : new ArrayList<IEntityModifierListener>(this.mModifierListeners)) {
				listener.onModifierFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	/** Advances by up to pSecondsElapsed, calls setFinished() at the end, returns the seconds used. */
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		double secondsUsed = Math.max(0, pSecondsElapsed);
		if (this.mSecondsElapsed + secondsUsed >= this.mDuration) {
			secondsUsed = Math.max(0, this.mDuration - this.mSecondsElapsed);
		}
		this.mSecondsElapsed += secondsUsed;
		final boolean done = !(this.mSecondsElapsed < this.mDuration);
		this.onSetValue((Entity) pItem, done ? 1 : (float) (this.mSecondsElapsed / this.mDuration));
		if (done) {
			this.setFinished();
		}
		return (float) secondsUsed;
	}

	/** Applies the value at the given fraction (0..1) of the duration. */
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}

	protected void setFinished() {
		this.mFinished = true;
	}

	static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
