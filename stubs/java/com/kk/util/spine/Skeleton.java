// Stand-in for the engine's Spine Skeleton: one posable instance of a SkeletonData - its bones
// (current pose and world transform) and its slots with the default skin's attachments, drawn in
// slot order. It starts in the setup pose.
package com.kk.util.spine;

import com.kk.util.spine.util.Array;

public class Skeleton {
	private final SkeletonData mData;
	private final Array<Bone> mBones = new Array<Bone>();
	private final Array<Slot> mSlots = new Array<Slot>();

	public Skeleton(final SkeletonData pSkeletonData) {
		this.mData = pSkeletonData;
		for (final BoneData boneData : pSkeletonData.mBones) {
			this.mBones.add(new Bone(boneData));
		}
		for (final SlotData slotData : pSkeletonData.mSlots) {
			this.mSlots.add(new Slot(slotData, this.mBones.get(slotData.mBoneData.mIndex)));
		}
		this.setSlotsToSetupPose();
		this.updateWorldTransform();
	}

	/** Computes every bone's world transform from the current poses. */
	public void updateWorldTransform() {
		for (final Bone bone : this.mBones) {
			bone.updateWorldTransform();
		}
	}

	/** @throws IllegalArgumentException for any skin but "default", the only one read. */
	public void setSkin(final String pSkinName) {
		if (!"default".equals(pSkinName)) {
			throw new IllegalArgumentException("Skeleton: unknown skin '" + pSkinName + "'");
		}
	}

	/** The default skin is the only one and always in use. */
	public void setSkin(final Skin pSkin) {
	}

	/** Slots back to their setup attachment. */
	public void setSlotsToSetupPose() {
		for (final Slot slot : this.mSlots) {
			slot.mAttachment = this.mData.mDefaultSkin.mAttachments.get(slot.mData.mIndex + ":" + slot.mData.mAttachmentName);
		}
	}

	/** The slot order: nothing here reorders slots. */
	public Array<Slot> getDrawOrder() {
		// Same array as getSlots(), so reordering it reorders the slots; Spine keeps a separate
		// draw order.
		return this.mSlots;
	}

	public Array<Slot> getSlots() {
		return this.mSlots;
	}

	Array<Bone> getBones() {
		return this.mBones;
	}
}
