// Stand-in for the engine's Spine Slot: one drawing place of a skeleton, on a bone, with the
// attachment it shows (or none).
package com.kk.util.spine;

import com.kk.util.spine.attachments.Attachment;

public class Slot {
	final SlotData mData;
	private final Bone mBone;
	Attachment mAttachment;

	Slot(final SlotData pData, final Bone pBone) {
		this.mData = pData;
		this.mBone = pBone;
	}

	/** @return the attachment shown, or null for an empty slot. */
	public Attachment getAttachment() {
		return this.mAttachment;
	}

	public Bone getBone() {
		return this.mBone;
	}
}
