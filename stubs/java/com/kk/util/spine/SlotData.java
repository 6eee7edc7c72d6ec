// Stand-in for the engine's Spine SlotData: a slot's setup (its bone and setup attachment name) as
// read from the skeleton JSON (used inside this package only).
package com.kk.util.spine;

class SlotData {
	final int mIndex;
	final String mName;
	final BoneData mBoneData;
	/** Setup attachment name, or null for an empty slot. */
	final String mAttachmentName;

	SlotData(final int pIndex, final String pName, final BoneData pBoneData, final String pAttachmentName) {
		this.mIndex = pIndex;
		this.mName = pName;
		this.mBoneData = pBoneData;
		this.mAttachmentName = pAttachmentName;
	}
}
