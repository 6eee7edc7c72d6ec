// Stand-in for the engine's Spine SkeletonData: everything read from one skeleton JSON - bones,
// slots, the default skin (always there, the only one), animations - shared by every Skeleton
// built from it.
package com.kk.util.spine;

import com.kk.util.spine.util.Array;

import java.util.ArrayList;
import java.util.List;

public class SkeletonData {
	final List<BoneData> mBones = new ArrayList<BoneData>();
	final List<SlotData> mSlots = new ArrayList<SlotData>();
	final Skin mDefaultSkin = new Skin();
	private final Array<Skin> mSkins = new Array<Skin>();
	final List<Animation> mAnimations = new ArrayList<Animation>();

	SkeletonData() {
		this.mSkins.add(this.mDefaultSkin);
	}

	public Array<Skin> getSkins() {
		return this.mSkins;
	}

	/** @throws IllegalArgumentException for a bone the skeleton does not have. */
	BoneData findBone(final String pName) {
		for (final BoneData bone : this.mBones) {
			if (bone.mName.equals(pName)) {
				return bone;
			}
		}
		// Spine's findBone returns null instead of throwing.
		throw new IllegalArgumentException("no bone '" + pName + "'");
	}

	Animation findAnimation(final String pName) {
		for (final Animation animation : this.mAnimations) {
			if (animation.mName.equals(pName)) {
				return animation;
			}
		}
		return null;
	}
}
