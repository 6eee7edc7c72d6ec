// Stand-in for the engine's Spine Event: a named event keyed in an animation at a time. The
// AnimationState hands it to the track listener when playback passes its time.
package com.kk.util.spine;

public class Event {
	final String mName;
	final float mTime;

	Event(final String pName, final float pTime) {
		this.mName = pName;
		this.mTime = pTime;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}
