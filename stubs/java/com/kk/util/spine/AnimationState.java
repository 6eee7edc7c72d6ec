// Stand-in for the engine's Spine AnimationState: plays one animation per track. update(delta)
// advances each track by delta * time scale and tells the track's listener what happened; apply()
// poses a skeleton at the tracks' current times (each kept within its loop). No mixing: setAnimation
// replaces the track's entry at once (the replaced entry's listener hears nothing more).
//
// Listener calls for a track entry, in order:
//   start(track) and frameStarted(track, 0) on the first update after setAnimation;
//   on each update: frameIndexChanged(track, loopCount, index) for each frameTimes[index] passed
//   and event(track, event) for each keyed event passed, in time order (a time t is passed when
//   the previous time <= t < the new time, within the current loop; at the end of a non-looping
//   animation t == duration counts too); when a loop completes, frameCompleted(track, loopCount) with the
//   loops completed so far and frameStarted(track, loopCount) for the next one; then
//   frameChanged(track, loopCount, time in the current loop);
//   a non-looping animation that reaches its duration gets frameCompleted(track, 1), then
//   end(track) once, and holds its last pose.
package com.kk.util.spine;

import java.util.ArrayList;
import java.util.List;

public class AnimationState {
	private final AnimationStateData mData;
	private final List<TrackEntry> mTracks = new ArrayList<TrackEntry>();
	private float mTimeScale = 1;

	public AnimationState(final AnimationStateData pData) {
		if (pData == null) {
			throw new IllegalArgumentException("AnimationState: data is null");
		}
		this.mData = pData;
	}

	/**
	 * Starts pAnimationName on the track from time 0, replacing what played there.
	 * @param pFrameTimes times (seconds, within one loop) reported through frameIndexChanged, or null.
	 * @throws IllegalArgumentException for an animation the skeleton data does not have.
	 */
	public TrackEntry setAnimation(final int pTrackIndex, final String pAnimationName, final boolean pLoop, final float[] pFrameTimes) {
		if (pTrackIndex < 0) {
			throw new IllegalArgumentException("AnimationState: track index " + pTrackIndex);
		}
		final Animation animation = this.mData.getSkeletonData().findAnimation(pAnimationName);
		if (animation == null) {
			throw new IllegalArgumentException("AnimationState: no animation '" + pAnimationName + "'");
		}
		final TrackEntry entry = new TrackEntry(pTrackIndex, animation, pLoop, pFrameTimes);
		while (this.mTracks.size() <= pTrackIndex) {
			this.mTracks.add(null);
		}
		this.mTracks.set(pTrackIndex, entry);
		return entry;
	}

	/** Advances every track by pDelta * time scale seconds (a negative step counts as 0). */
	public void update(final float pDelta) {
		final float delta = Math.max(0, pDelta * this.mTimeScale);
		/* By index: a listener may set animations on this state while it runs. */
		for (int i = 0; i < this.mTracks.size(); i++) {
			final TrackEntry entry = this.mTracks.get(i);
			if (entry != null) {
				this.updateEntry(entry, delta);
			}
		}
	}

	/** Poses the bones the tracks' animations key; call Skeleton.updateWorldTransform() after. */
	public void apply(final Skeleton pSkeleton) {
		for (int i = 0; i < this.mTracks.size(); i++) {
			final TrackEntry entry = this.mTracks.get(i);
			if (entry != null) {
				entry.mAnimation.apply(pSkeleton, entry.mTime);
			}
		}
	}

	public void setTimeScale(final float pTimeScale) {
		this.mTimeScale = pTimeScale;
	}

	private boolean isCurrent(final TrackEntry pEntry) {
		return pEntry.mTrackIndex < this.mTracks.size() && this.mTracks.get(pEntry.mTrackIndex) == pEntry;
	}

	private void updateEntry(final TrackEntry pEntry, final float pDelta) {
		if (pEntry.mEnded) {
			return;
		}
		final int track = pEntry.mTrackIndex;
		if (!pEntry.mStarted) {
			pEntry.mStarted = true;
			if (pEntry.mListener != null) {
				pEntry.mListener.start(track);
			}
			if (pEntry.mListener != null && this.isCurrent(pEntry)) {
				pEntry.mListener.frameStarted(track, 0);
			}
			if (!this.isCurrent(pEntry)) {
				return;
			}
		}

		final float duration = pEntry.mAnimation.mDuration;
		float to = pEntry.mTime + pDelta;
		while (pEntry.mLoop && duration > 0 && to >= duration) {
			if (!this.passKeys(pEntry, duration, false)) {
				return;
			}
			to -= duration;
			pEntry.mTime = 0;
			pEntry.mLoopCount++;
			if (pEntry.mListener != null) {
				pEntry.mListener.frameCompleted(track, pEntry.mLoopCount);
			}
			if (pEntry.mListener != null && this.isCurrent(pEntry)) {
				pEntry.mListener.frameStarted(track, pEntry.mLoopCount);
			}
			if (!this.isCurrent(pEntry)) {
				return;
			}
		}
		final boolean done = !pEntry.mLoop && to >= duration;
		if (!pEntry.mLoop || duration <= 0) {
			to = Math.min(to, duration);
		}
		if (!this.passKeys(pEntry, to, done)) {
			return;
		}
		pEntry.mTime = to;
		if (pEntry.mListener != null) {
			pEntry.mListener.frameChanged(track, pEntry.mLoopCount, to);
		}
		if (done && this.isCurrent(pEntry)) {
			pEntry.mEnded = true;
			pEntry.mLoopCount = 1;
			if (pEntry.mListener != null) {
				pEntry.mListener.frameCompleted(track, 1);
			}
			if (pEntry.mListener != null && this.isCurrent(pEntry)) {
				pEntry.mListener.end(track);
			}
		}
	}

	/**
	 * Reports the frame times and events from the entry's time to pTo (pTo itself only with
	 * pInclusiveEnd) in time order, a frame time before an event at the same time.
	 * @return false when a listener replaced the entry, so the caller stops.
	 */
	private boolean passKeys(final TrackEntry pEntry, final float pTo, final boolean pInclusiveEnd) {
		if (pEntry.mListener == null) {
			return true;
		}
		final float[] frameTimes = pEntry.mFrameTimes == null ? new float[0] : pEntry.mFrameTimes;
		final List<Event> events = pEntry.mAnimation.mEvents;
		/* {time, frame index} or {time, -1 - event index}; the sort is stable. */
		final List<float[]> keys = new ArrayList<float[]>();
		for (int i = 0; i < frameTimes.length; i++) {
			keys.add(new float[] { frameTimes[i], i });
		}
		for (int i = 0; i < events.size(); i++) {
			keys.add(new float[] { events.get(i).mTime, -1 - i });
		}
		keys.sort((pA, pB) -> Float.compare(pA[0], pB[0]));
		for (final float[] key : keys) {
			if (key[0] < pEntry.mTime || key[0] > pTo || (key[0] == pTo && !pInclusiveEnd)) {
				continue;
			}
			if (pEntry.mListener != null && key[1] >= 0) {
				pEntry.mListener.frameIndexChanged(pEntry.mTrackIndex, pEntry.mLoopCount, (int) key[1]);
			} else if (pEntry.mListener != null) {
				pEntry.mListener.event(pEntry.mTrackIndex, events.get(-1 - (int) key[1]));
			}
			if (!this.isCurrent(pEntry)) {
				return false;
			}
		}
		return true;
	}

	public interface AnimationStateListener {
		public void start(int trackIndex);

		public void frameStarted(int trackIndex, int loopCount);

		public void frameIndexChanged(int trackIndex, int loopCount, int index);

		public void frameCompleted(int trackIndex, int loopCount);

		public void frameChanged(int trackIndex, int loopCount, float currentTime);

		public void event(int trackIndex, Event event);

		public void end(int trackIndex);
	}

	/** One animation playing on a track. */
	public static class TrackEntry {
		final int mTrackIndex;
		final Animation mAnimation;
		final boolean mLoop;
		final float[] mFrameTimes;
		/** Seconds into the current loop (at most the duration when not looping). */
		float mTime;
		int mLoopCount;
		boolean mStarted;
		boolean mEnded;
		AnimationStateListener mListener;

		TrackEntry(final int pTrackIndex, final Animation pAnimation, final boolean pLoop, final float[] pFrameTimes) {
			this.mTrackIndex = pTrackIndex;
			this.mAnimation = pAnimation;
			this.mLoop = pLoop;
			this.mFrameTimes = pFrameTimes;
		}

		/** pListener null detaches the listener. */
		public void setListener(final AnimationStateListener pListener) {
			this.mListener = pListener;
		}
	}
}
