// Stand-in for the engine's Spine Bone: a bone's current local pose (position, rotation in
// degrees counter-clockwise, scale) and, after Skeleton.updateWorldTransform(), its transform into
// skeleton space (y up), which attachments use to place their vertices.
package com.kk.util.spine;

public class Bone {
	final BoneData mData;
	final Bone mParent;
	float mX;
	float mY;
	float mRotation;
	float mScaleX;
	float mScaleY;

	private float mM00 = 1;
	private float mM01;
	private float mM10;
	private float mM11 = 1;
	private float mWorldX;
	private float mWorldY;

	Bone(final BoneData pData, final Bone pParent) {
		this.mData = pData;
		this.mParent = pParent;
		this.setToSetupPose();
	}

	/** Skeleton-space x of the point pLocalX,pLocalY given in this bone's space. */
	public float toWorldX(final float pLocalX, final float pLocalY) {
		return this.mM00 * pLocalX + this.mM01 * pLocalY + this.mWorldX;
	}

	/** Skeleton-space y of the point pLocalX,pLocalY given in this bone's space. */
	public float toWorldY(final float pLocalX, final float pLocalY) {
		return this.mM10 * pLocalX + this.mM11 * pLocalY + this.mWorldY;
	}

	@Override
	public String toString() {
		return this.mData.mName;
	}

	void setToSetupPose() {
		this.mX = this.mData.mX;
		this.mY = this.mData.mY;
		this.mRotation = this.mData.mRotation;
		this.mScaleX = this.mData.mScaleX;
		this.mScaleY = this.mData.mScaleY;
	}

	/** The parent, if any, must be updated first. */
	void updateWorldTransform() {
		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float local00 = cos * this.mScaleX;
		final float local01 = -sin * this.mScaleY;
		final float local10 = sin * this.mScaleX;
		final float local11 = cos * this.mScaleY;
		if (this.mParent == null) {
			this.mM00 = local00;
			this.mM01 = local01;
			this.mM10 = local10;
			this.mM11 = local11;
			this.mWorldX = this.mX;
			this.mWorldY = this.mY;
		} else {
			final Bone parent = this.mParent;
			this.mWorldX = parent.toWorldX(this.mX, this.mY);
			this.mWorldY = parent.toWorldY(this.mX, this.mY);
			this.mM00 = parent.mM00 * local00 + parent.mM01 * local10;
			this.mM01 = parent.mM00 * local01 + parent.mM01 * local11;
			this.mM10 = parent.mM10 * local00 + parent.mM11 * local10;
			this.mM11 = parent.mM10 * local01 + parent.mM11 * local11;
		}
	}
}
