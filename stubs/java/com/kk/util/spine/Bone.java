// Stand-in for the engine's Spine Bone: a bone's current pose (position, rotation in degrees
// counter-clockwise, scale; every bone is a root here) and, after Skeleton.updateWorldTransform(),
// its transform into skeleton space (y up), which attachments use to place their vertices.
package com.kk.util.spine;

public class Bone {
	final BoneData mData;
	float mX;
	float mY;
	float mRotation;
	float mScaleX;
	float mScaleY;

	private float mM00 = 1;
	private float mM01;
	private float mM10;
	private float mM11 = 1;

	Bone(final BoneData pData) {
		this.mData = pData;
		this.mX = pData.mX;
		this.mY = pData.mY;
		this.mRotation = pData.mRotation;
		this.mScaleX = pData.mScaleX;
		this.mScaleY = pData.mScaleY;
	}

	/** Skeleton-space x of the point pLocalX,pLocalY given in this bone's space. */
	public float toWorldX(final float pLocalX, final float pLocalY) {
		return this.mM00 * pLocalX + this.mM01 * pLocalY + this.mX;
	}

	/** Skeleton-space y of the point pLocalX,pLocalY given in this bone's space. */
	public float toWorldY(final float pLocalX, final float pLocalY) {
		return this.mM10 * pLocalX + this.mM11 * pLocalY + this.mY;
	}

	void updateWorldTransform() {
		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		this.mM00 = cos * this.mScaleX;
		this.mM01 = -sin * this.mScaleY;
		this.mM10 = sin * this.mScaleX;
		this.mM11 = cos * this.mScaleY;
	}
}
