// Stand-in for the engine's Spine BoneData: a bone's setup pose as read from the skeleton JSON
// (used inside this package only).
package com.kk.util.spine;

class BoneData {
	final int mIndex;
	final String mName;
	final BoneData mParent;
	float mLength;
	float mX;
	float mY;
	float mRotation;
	float mScaleX = 1;
	float mScaleY = 1;

	BoneData(final int pIndex, final String pName, final BoneData pParent) {
		this.mIndex = pIndex;
		this.mName = pName;
		this.mParent = pParent;
	}
}
