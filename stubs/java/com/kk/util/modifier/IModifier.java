// Stand-in for the engine's IModifier: something that changes an item over time. The stand-in's
// modifiers are advanced by the item they are registered on.
package com.kk.util.modifier;

public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds used (less once it ends). */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	/** Back to the start, so that it can run again. */
	public void reset();

	public float getDuration();
}
