// Stand-in for the engine's Spine SlotData: a slot's setup (its bone, colour and setup attachment
// name) as read from the skeleton JSON (used inside this package only).
package com.kk.util.spine;

class SlotData {
	final int mIndex;
	final String mName;
	final BoneData mBoneData;
	float mR = 1;
	float mG = 1;
	float mB = 1;
	float mA = 1;
	/** Setup attachment name, or null for an empty slot. */
	String mAttachmentName;

	SlotData(final int pIndex, final String pName, final BoneData pBoneData) {
		this.mIndex = pIndex;
		this.mName = pName;
		this.mBoneData = pBoneData;
	}
}
