// Stand-in for the engine's ITimerCallback: called by a TimerHandler when its time has passed.
package com.kk.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
