// Stand-in for the engine's Spine BoneData: a bone's setup pose as read from the skeleton JSON
// (used inside this package only).
package com.kk.util.spine;

class BoneData {
	final int mIndex;
	final String mName;
	float mX;
	float mY;
	float mRotation;
	float mScaleX;
	float mScaleY;

	BoneData(final int pIndex, final String pName) {
		this.mIndex = pIndex;
		this.mName = pName;
	}
}
