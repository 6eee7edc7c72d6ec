// Stand-in for the engine's Spine Slot: one drawing place of a skeleton, on a bone, with a
// colour and the attachment it currently shows (or none).
package com.kk.util.spine;

import com.kk.util.color.ColorUtils;
import com.kk.util.spine.attachments.Attachment;

public class Slot {
	final SlotData mData;
	private final Skeleton mSkeleton;
	private final Bone mBone;
	float mR;
	float mG;
	float mB;
	float mA;
	private String mAttachmentName;
	private Attachment mAttachment;

	Slot(final SlotData pData, final Skeleton pSkeleton, final Bone pBone) {
		this.mData = pData;
		this.mSkeleton = pSkeleton;
		this.mBone = pBone;
	}

	/** @return the attachment shown, or null for an empty slot. */
	public Attachment getAttachment() {
		return this.mAttachment;
	}

	public Bone getBone() {
		return this.mBone;
	}

	public Skeleton getSkeleton() {
		return this.mSkeleton;
	}

	/**
	 * The slot's colour times the given attachment colour, packed as SpineSpriteBatch's vertex
	 * colour (ABGR float); with pPremultipliedAlpha, red, green and blue are multiplied by alpha.
	 */
	public float getPackedColor(final float pR, final float pG, final float pB, final float pA, final boolean pPremultipliedAlpha) {
		final float a = this.mA * pA;
		final float m = pPremultipliedAlpha ? a : 1;
		return ColorUtils.convertRGBAToABGRPackedFloat(this.mR * pR * m, this.mG * pG * m, this.mB * pB * m, a);
	}

	@Override
	public String toString() {
		return this.mData.mName;
	}

	String getAttachmentName() {
		return this.mAttachmentName;
	}

	void setAttachment(final String pAttachmentName, final Attachment pAttachment) {
		this.mAttachmentName = pAttachment == null ? null : pAttachmentName;
		this.mAttachment = pAttachment;
	}

	void setToSetupPose() {
		this.mR = this.mData.mR;
		this.mG = this.mData.mG;
		this.mB = this.mData.mB;
		this.mA = this.mData.mA;
		final String name = this.mData.mAttachmentName;
		this.setAttachment(name, name == null ? null : this.mSkeleton.getAttachment(this.mData.mIndex, name));
	}
}
