// Stand-in for the engine's Spine Skeleton: one posable instance of a SkeletonData - its bones
// (current pose and world transform), its slots with their attachments, the draw order and the
// skin in use. It starts in the setup pose with the setup attachments of the default skin.
package com.kk.util.spine;

import com.kk.util.spine.attachments.Attachment;
import com.kk.util.spine.util.Array;

public class Skeleton {
	private final SkeletonData mData;
	private final Array<Bone> mBones = new Array<Bone>();
	private final Array<Slot> mSlots = new Array<Slot>();
	private Array<Slot> mDrawOrder = new Array<Slot>();
	private Skin mSkin;

	public Skeleton(final SkeletonData pSkeletonData) {
		if (pSkeletonData == null) {
			throw new IllegalArgumentException("Skeleton: skeleton data is null");
		}
		this.mData = pSkeletonData;
		for (final BoneData boneData : pSkeletonData.mBones) {
			final Bone parent = boneData.mParent == null ? null : this.mBones.get(boneData.mParent.mIndex);
			this.mBones.add(new Bone(boneData, parent));
		}
		for (final SlotData slotData : pSkeletonData.mSlots) {
			this.mSlots.add(new Slot(slotData, this, this.mBones.get(slotData.mBoneData.mIndex)));
		}
		this.setSlotsToSetupPose();
		this.updateWorldTransform();
	}

	/** Computes every bone's world transform from the current local poses. */
	public void updateWorldTransform() {
		for (final Bone bone : this.mBones) {
			bone.updateWorldTransform();
		}
	}

	/**
	 * @throws IllegalArgumentException for a skin the skeleton data does not have.
	 */
	public void setSkin(final String pSkinName) {
		final Skin skin = this.mData.findSkin(pSkinName);
		if (skin == null) {
			throw new IllegalArgumentException("Skeleton " + this.mData + ": unknown skin '" + pSkinName + "'");
		}
		this.setSkin(skin);
	}

	/**
	 * Uses pSkin (null = none, only the default skin) from now on. Each slot keeps the name of
	 * the attachment it shows and takes that attachment from the new skin (or the default one);
	 * a slot showing nothing gets its setup attachment.
	 */
	public void setSkin(final Skin pSkin) {
		this.mSkin = pSkin;
		for (final Slot slot : this.mSlots) {
			String name = slot.getAttachmentName();
			if (name == null) {
				name = slot.mData.mAttachmentName;
			}
			if (name != null) {
				final Attachment attachment = this.getAttachment(slot.mData.mIndex, name);
				if (attachment != null) {
					slot.setAttachment(name, attachment);
				}
			}
		}
	}

	/** Slots back to their setup colour and attachment; draw order back to the slot order. */
	public void setSlotsToSetupPose() {
		final Array<Slot> drawOrder = new Array<Slot>();
		for (final Slot slot : this.mSlots) {
			slot.setToSetupPose();
			drawOrder.add(slot);
		}
		this.mDrawOrder = drawOrder;
	}

	public Array<Slot> getDrawOrder() {
		return this.mDrawOrder;
	}

	public Array<Slot> getSlots() {
		return this.mSlots;
	}

	/** In the JSON's order, which puts every parent before its children. */
	public Array<Bone> getBones() {
		return this.mBones;
	}

	@Override
	public String toString() {
		return this.mData.toString();
	}

	/** From the current skin, else the default skin; null if neither has it. */
	Attachment getAttachment(final int pSlotIndex, final String pName) {
		if (this.mSkin != null) {
			final Attachment attachment = this.mSkin.getAttachment(pSlotIndex, pName);
			if (attachment != null) {
				return attachment;
			}
		}
		if (this.mData.mDefaultSkin != null) {
			return this.mData.mDefaultSkin.getAttachment(pSlotIndex, pName);
		}
		return null;
	}
}
