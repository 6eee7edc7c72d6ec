// Stand-in for the engine's Spine SkeletonData: everything read from one skeleton JSON - bones,
// slots, skins (the "default" skin first), animations - shared by every Skeleton built from it.
package com.kk.util.spine;

import com.kk.util.spine.util.Array;

import java.util.ArrayList;
import java.util.List;

public class SkeletonData {
	final String mName;
	final List<BoneData> mBones = new ArrayList<BoneData>();
	final List<SlotData> mSlots = new ArrayList<SlotData>();
	final Array<Skin> mSkins = new Array<Skin>();
	final List<Animation> mAnimations = new ArrayList<Animation>();
	/** The skin named "default", or null. */
	Skin mDefaultSkin;

	SkeletonData(final String pName) {
		this.mName = pName;
	}

	public Array<Skin> getSkins() {
		return this.mSkins;
	}

	@Override
	public String toString() {
		return this.mName;
	}

	BoneData findBone(final String pName) {
		for (final BoneData bone : this.mBones) {
			if (bone.mName.equals(pName)) {
				return bone;
			}
		}
		return null;
	}

	SlotData findSlot(final String pName) {
		for (final SlotData slot : this.mSlots) {
			if (slot.mName.equals(pName)) {
				return slot;
			}
		}
		return null;
	}

	Skin findSkin(final String pName) {
		for (final Skin skin : this.mSkins) {
			if (skin.getName().equals(pName)) {
				return skin;
			}
		}
		return null;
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
