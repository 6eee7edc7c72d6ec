// Stand-in for the engine's TouchEvent: one touch of the first pointer at a point in camera (scene)
// coordinates, with a MotionEvent made for it (for velocity tracking).
package com.kk.input.touch;

import android.os.SystemClock;
import android.view.MotionEvent;

public class TouchEvent {
	private final float mX;
	private final float mY;
	private final int mAction;
	private final MotionEvent mMotionEvent;

	private TouchEvent(final float pX, final float pY, final int pAction, final MotionEvent pMotionEvent) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mMotionEvent = pMotionEvent;
	}

	/** pAction: MotionEvent.ACTION_DOWN, ACTION_MOVE, ACTION_UP or ACTION_CANCEL. */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction) {
		final long now = SystemClock.uptimeMillis();
		return new TouchEvent(pX, pY, pAction, MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == MotionEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return this.mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return this.mAction == MotionEvent.ACTION_CANCEL;
	}

	public boolean isActionOutside() {
		return this.mAction == MotionEvent.ACTION_OUTSIDE;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getPointerID() {
		return 0;
	}

	public MotionEvent getMotionEvent() {
		return this.mMotionEvent;
	}
}
