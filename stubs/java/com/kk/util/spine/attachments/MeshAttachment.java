// Stand-in for the engine's Spine MeshAttachment: an atlas region drawn as a triangle mesh whose
// vertices are given in its slot's bone space. World vertices are 5 floats per vertex (x, y,
// packed ABGR color, u, v), the layout SpineSpriteBatch reads; triangles index those vertices.
package com.kk.util.spine.attachments;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.spine.Bone;
import com.kk.util.spine.Slot;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class MeshAttachment extends Attachment {
	private final TextureAtlas.AtlasRegion mRegion;
	private float[] mVertices = new float[0];
	private short[] mTriangles = new short[0];
	private float[] mWorldVertices = new float[0];
	private float mR = 1;
	private float mG = 1;
	private float mB = 1;
	private float mA = 1;

	MeshAttachment(final String pName, final TextureAtlas.AtlasRegion pRegion) {
		super(pName);
		this.mRegion = pRegion;
	}

	/**
	 * @param pVertices x,y per vertex in the bone's space.
	 * @param pRegionUVs u,v per vertex over the whole image, 0..1 from its top-left.
	 * @param pTriangles three vertex indices per triangle.
	 */
	public void setMesh(final float[] pVertices, final float[] pRegionUVs, final short[] pTriangles) {
		if (pVertices.length != pRegionUVs.length) {
			throw new IllegalArgumentException("MeshAttachment " + this + ": " + pVertices.length / 2 + " vertices but " + pRegionUVs.length / 2 + " uvs");
		}
		final int count = pVertices.length / 2;
		for (final short index : pTriangles) {
			if (index < 0 || index >= count) {
				throw new IllegalArgumentException("MeshAttachment " + this + ": triangle index " + index + " of " + count + " vertices");
			}
		}
		this.mVertices = pVertices;
		this.mTriangles = pTriangles;
		this.mWorldVertices = new float[count * 5];
		Attachment.mapTextureCoordinates(this.mRegion, pRegionUVs, this.mWorldVertices);
	}

	/** Tint, each 0..1; multiplied with the slot's colour. */
	public void setColor(final float pR, final float pG, final float pB, final float pA) {
		this.mR = pR;
		this.mG = pG;
		this.mB = pB;
		this.mA = pA;
	}

	public void updateWorldVertices(final Slot pSlot, final boolean pPremultipliedAlpha) {
		final Bone bone = pSlot.getBone();
		final float color = pSlot.getPackedColor(this.mR, this.mG, this.mB, this.mA, pPremultipliedAlpha);
		final int count = this.mVertices.length / 2;
		for (int i = 0; i < count; i++) {
			final float x = this.mVertices[i * 2];
			final float y = this.mVertices[i * 2 + 1];
			this.mWorldVertices[i * 5] = bone.toWorldX(x, y);
			this.mWorldVertices[i * 5 + 1] = bone.toWorldY(x, y);
			this.mWorldVertices[i * 5 + 2] = color;
		}
	}

	public float[] getWorldVertices() {
		return this.mWorldVertices;
	}

	public short[] getTriangles() {
		return this.mTriangles;
	}

	public ITextureRegion getRegion() {
		return this.mRegion;
	}
}
