// Stand-in for the engine's Spine SkinnedMeshAttachment: a triangle mesh whose vertices are
// weighted over several bones. World vertices are 5 floats per vertex (x, y, packed ABGR color,
// u, v), the layout SpineSpriteBatch reads; triangles index those vertices.
package com.kk.util.spine.attachments;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.spine.Bone;
import com.kk.util.spine.Slot;
import com.kk.util.spine.graphics.g2d.TextureAtlas;
import com.kk.util.spine.util.Array;

public class SkinnedMeshAttachment extends Attachment {
	private final TextureAtlas.AtlasRegion mRegion;
	/** Per vertex: bone count n, then n times (bone index, x, y, weight). */
	private float[] mWeightedVertices = new float[0];
	private short[] mTriangles = new short[0];
	private float[] mWorldVertices = new float[0];
	private float mR = 1;
	private float mG = 1;
	private float mB = 1;
	private float mA = 1;

	SkinnedMeshAttachment(final String pName, final TextureAtlas.AtlasRegion pRegion) {
		super(pName);
		this.mRegion = pRegion;
	}

	/**
	 * @param pWeightedVertices per vertex: bone count n, then n times (bone index in the
	 *        skeleton, x, y in that bone's space, weight); as many vertices as uvs.
	 * @param pRegionUVs u,v per vertex over the whole image, 0..1 from its top-left.
	 * @param pTriangles three vertex indices per triangle.
	 */
	public void setMesh(final float[] pWeightedVertices, final float[] pRegionUVs, final short[] pTriangles) {
		final int count = pRegionUVs.length / 2;
		int position = 0;
		for (int i = 0; i < count; i++) {
			if (position >= pWeightedVertices.length) {
				throw new IllegalArgumentException("SkinnedMeshAttachment " + this + ": weighted vertices end before vertex " + i + " of " + count);
			}
			position += 1 + (int) pWeightedVertices[position] * 4;
		}
		if (position != pWeightedVertices.length) {
			throw new IllegalArgumentException("SkinnedMeshAttachment " + this + ": weighted vertices do not match " + count + " uvs");
		}
		for (final short index : pTriangles) {
			if (index < 0 || index >= count) {
				throw new IllegalArgumentException("SkinnedMeshAttachment " + this + ": triangle index " + index + " of " + count + " vertices");
			}
		}
		this.mWeightedVertices = pWeightedVertices;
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
		final Array<Bone> bones = pSlot.getSkeleton().getBones();
		final float color = pSlot.getPackedColor(this.mR, this.mG, this.mB, this.mA, pPremultipliedAlpha);
		final int count = this.mWorldVertices.length / 5;
		int position = 0;
		for (int i = 0; i < count; i++) {
			final int boneCount = (int) this.mWeightedVertices[position++];
			float worldX = 0;
			float worldY = 0;
			for (int b = 0; b < boneCount; b++) {
				final Bone bone = bones.get((int) this.mWeightedVertices[position]);
				final float x = this.mWeightedVertices[position + 1];
				final float y = this.mWeightedVertices[position + 2];
				final float weight = this.mWeightedVertices[position + 3];
				worldX += bone.toWorldX(x, y) * weight;
				worldY += bone.toWorldY(x, y) * weight;
				position += 4;
			}
			this.mWorldVertices[i * 5] = worldX;
			this.mWorldVertices[i * 5 + 1] = worldY;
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
