// Stand-in for the engine's Spine AnimationState: plays one animation per track. update(delta)
// advances each track by delta * time scale and tells the track's listener what happened; apply()
// poses a skeleton at the tracks' current times. No mixing: setAnimation replaces the track's
// entry at once (the replaced entry's listener hears nothing more).
//
// Listener calls for a track entry, in order:
//   start(track) and frameStarted(track, 0) on the first update after setAnimation;
//   on each update: frameIndexChanged(track, loopCount, index) for each frameTimes[index] passed
//   and event(track, event) for each keyed event passed (a time t is passed when the previous
//   time <= t < the new time, within the current loop; at the end of a non-looping animation
//   t == duration counts too); when a loop completes, frameCompleted(track, loopCount) with the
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
			throw new IllegalArgumentException("AnimationState: skeleton " + this.mData.getSkeletonData() + " has no animation '" + pAnimationName + "'");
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
				entry.mAnimation.apply(pSkeleton, entry.getAnimationTime());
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
		final float from = pEntry.mTime;
		final float to = from + pDelta;
		pEntry.mTime = to;

		if (pEntry.mLoop) {
			if (duration <= 0) {
				if (pEntry.mListener != null) {
					pEntry.mListener.frameChanged(track, pEntry.mLoopCount, 0);
				}
				return;
			}
			float loopStart = pEntry.mLoopCount * duration;
			float localFrom = from - loopStart;
			while (to - loopStart >= duration) {
				if (!this.passKeys(pEntry, localFrom, duration, false)) {
					return;
				}
				pEntry.mLoopCount++;
				loopStart = pEntry.mLoopCount * duration;
				localFrom = 0;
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
			if (!this.passKeys(pEntry, localFrom, to - loopStart, false)) {
				return;
			}
			if (pEntry.mListener != null) {
				pEntry.mListener.frameChanged(track, pEntry.mLoopCount, to - loopStart);
			}
		} else {
			final boolean done = to >= duration;
			if (!this.passKeys(pEntry, Math.min(from, duration), Math.min(to, duration), done)) {
				return;
			}
			if (pEntry.mListener != null) {
				pEntry.mListener.frameChanged(track, 0, Math.min(to, duration));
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
	}

	/**
	 * Reports the frame times and events in [pFrom, pTo) of the current loop (or [pFrom, pTo]),
	 * in time order (a frame time before an event at the same time).
	 * @return false when a listener replaced the entry, so the caller stops.
	 */
	private boolean passKeys(final TrackEntry pEntry, final float pFrom, final float pTo, final boolean pInclusiveEnd) {
		final int track = pEntry.mTrackIndex;
		final float[] frameTimes = pEntry.mFrameTimes == null ? new float[0] : pEntry.mFrameTimes;
		final List<Event> events = pEntry.mAnimation.mEvents;
		final boolean[] frameDone = new boolean[frameTimes.length];
		int eventIndex = 0;
		while (true) {
			/* The earliest frame time not reported yet in the range. */
			int frame = -1;
			for (int i = 0; i < frameTimes.length; i++) {
				if (!frameDone[i] && isInRange(frameTimes[i], pFrom, pTo, pInclusiveEnd) && (frame < 0 || frameTimes[i] < frameTimes[frame])) {
					frame = i;
				}
			}
			while (eventIndex < events.size() && !isInRange(events.get(eventIndex).mTime, pFrom, pTo, pInclusiveEnd) && events.get(eventIndex).mTime < pTo) {
				eventIndex++;
			}
			final Event event = eventIndex < events.size() && isInRange(events.get(eventIndex).mTime, pFrom, pTo, pInclusiveEnd) ? events.get(eventIndex) : null;
			if (frame < 0 && event == null) {
				return true;
			}
			if (frame >= 0 && (event == null || frameTimes[frame] <= event.mTime)) {
				frameDone[frame] = true;
				if (pEntry.mListener != null) {
					pEntry.mListener.frameIndexChanged(track, pEntry.mLoopCount, frame);
				}
			} else {
				eventIndex++;
				if (pEntry.mListener != null) {
					pEntry.mListener.event(track, event);
				}
			}
			if (!this.isCurrent(pEntry)) {
				return false;
			}
		}
	}

	private static boolean isInRange(final float pTime, final float pFrom, final float pTo, final boolean pInclusiveEnd) {
		return pTime >= pFrom && (pTime < pTo || (pInclusiveEnd && pTime == pTo));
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
		/** Seconds played since the start, over all loops. */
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

		@Override
		public String toString() {
			return this.mAnimation.mName;
		}

		/** Time within the current loop (looping) or clamped to the duration. */
		float getAnimationTime() {
			final float duration = this.mAnimation.mDuration;
			if (this.mLoop) {
				return duration > 0 ? this.mTime - this.mLoopCount * duration : 0;
			}
			return Math.min(this.mTime, duration);
		}
	}
}
