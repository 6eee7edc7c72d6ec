// Stand-in for the engine's Spine AnimationStateData: the skeleton data whose animations an
// AnimationState plays (no cross-fades here).
package com.kk.util.spine;

public class AnimationStateData {
	private final SkeletonData mSkeletonData;

	public AnimationStateData(final SkeletonData pSkeletonData) {
		if (pSkeletonData == null) {
			throw new IllegalArgumentException("AnimationStateData: skeleton data is null");
		}
		this.mSkeletonData = pSkeletonData;
	}

	SkeletonData getSkeletonData() {
		return this.mSkeletonData;
	}
}
