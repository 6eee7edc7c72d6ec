// Stand-in for the engine's Spine Event: a named event keyed in an animation at a time, with its
// int, float and string values (the skeleton's event defaults unless the key overrides them). The
// AnimationState hands it to the track listener when playback passes its time.
package com.kk.util.spine;

public class Event {
	final String mName;
	final float mTime;
	final int mInt;
	final float mFloat;
	final String mString;

	Event(final String pName, final float pTime, final int pInt, final float pFloat, final String pString) {
		this.mName = pName;
		this.mTime = pTime;
		this.mInt = pInt;
		this.mFloat = pFloat;
		this.mString = pString;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}
