// Stand-in for the engine's Spine Animation: one named animation of a skeleton - keyframed bone
// rotate/translate/scale timelines and keyed events - and how it poses a skeleton at a time
// (used inside this package only).
package com.kk.util.spine;

import java.util.ArrayList;
import java.util.List;

class Animation {
	static final int ROTATE = 0;
	static final int TRANSLATE = 1;
	static final int SCALE = 2;

	final String mName;
	/** The last key time of any timeline or event. */
	float mDuration;
	final List<BoneTimeline> mTimelines = new ArrayList<BoneTimeline>();
	final List<Event> mEvents = new ArrayList<Event>();

	Animation(final String pName) {
		this.mName = pName;
	}

	/** Poses the keyed bones for pTime seconds into the animation (0..duration). */
	void apply(final Skeleton pSkeleton, final float pTime) {
		for (final BoneTimeline timeline : this.mTimelines) {
			timeline.apply(pSkeleton.getBones().get(timeline.mBoneIndex), pTime);
		}
	}

	/**
	 * Keys of one bone property. Values are offsets from the bone's setup pose: the angle is added
	 * to the setup rotation, x,y to the setup position, and the scale multiplies the setup scale.
	 * Between keys the value moves linearly (rotation the short way round); before the first and
	 * after the last key the nearest key holds.
	 */
	static class BoneTimeline {
		final int mBoneIndex;
		final int mType;
		final float[] mTimes;
		/** Two per key: angle,0 or x,y. */
		final float[] mValues;

		BoneTimeline(final int pBoneIndex, final int pType, final int pKeyCount) {
			this.mBoneIndex = pBoneIndex;
			this.mType = pType;
			this.mTimes = new float[pKeyCount];
			this.mValues = new float[pKeyCount * 2];
		}

		void apply(final Bone pBone, final float pTime) {
			final float[] times = this.mTimes;
			int key = 0;
			while (key < times.length - 1 && times[key + 1] <= pTime) {
				key++;
			}
			float value1 = this.mValues[key * 2];
			float value2 = this.mValues[key * 2 + 1];
			if (key < times.length - 1 && pTime > times[key]) {
				final float percent = (pTime - times[key]) / (times[key + 1] - times[key]);
				float delta1 = this.mValues[key * 2 + 2] - value1;
				if (this.mType == ROTATE) {
					delta1 = (delta1 % 360 + 540) % 360 - 180;
				}
				value1 += delta1 * percent;
				value2 += (this.mValues[key * 2 + 3] - value2) * percent;
			}
			final BoneData data = pBone.mData;
			switch (this.mType) {
				case ROTATE:
					pBone.mRotation = data.mRotation + value1;
					break;
				case TRANSLATE:
					pBone.mX = data.mX + value1;
					pBone.mY = data.mY + value2;
					break;
				default:
					pBone.mScaleX = data.mScaleX * value1;
					pBone.mScaleY = data.mScaleY * value2;
					break;
			}
		}
	}
}
