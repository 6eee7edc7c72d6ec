// Stand-in for the engine's TimerHandler: an update handler that calls its callback once the given
// seconds have passed, and again every interval when it resets itself. setTimerSeconds changes the
// interval of the running countdown. It fires at most once per tick.
package com.kk.engine.handler.timer;

import com.kk.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	// double: the engine ticks very often with tiny steps
	private double mSecondsPassed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	public void setTimerSeconds(final float pTimerSeconds) {
		this.mTimerSeconds = pTimerSeconds;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAutoReset) {
			this.mSecondsPassed += pSecondsElapsed;
			if (this.mSecondsPassed >= this.mTimerSeconds) {
				this.mSecondsPassed = Math.max(0, this.mSecondsPassed - Math.max(0, this.mTimerSeconds));
				this.mTimerCallback.onTimePassed(this);
			}
		} else if (!this.mTimerCallbackTriggered) {
			this.mSecondsPassed += pSecondsElapsed;
			if (this.mSecondsPassed >= this.mTimerSeconds) {
				this.mTimerCallbackTriggered = true;
				this.mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		this.mSecondsPassed = 0;
		this.mTimerCallbackTriggered = false;
	}
}
