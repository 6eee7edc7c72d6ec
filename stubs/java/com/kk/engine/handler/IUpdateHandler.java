// Stand-in for the engine's IUpdateHandler: something a group runs on each engine tick.
package com.kk.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
