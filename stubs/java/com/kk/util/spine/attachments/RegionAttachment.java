// Stand-in for the engine's Spine RegionAttachment: an atlas region drawn as a quad placed by
// x, y, rotation, scale, width and height relative to its slot's bone. World vertices are 4 corners
// (bottom-left, top-left, top-right, bottom-right in the skeleton's y-up space) of 5 floats each:
// x, y, packed ABGR color, u, v - the layout SpineSpriteBatch and its vertex buffer read, with
// SpineData.quadTriangles {0,1,2, 2,3,0}.
package com.kk.util.spine.attachments;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.spine.Bone;
import com.kk.util.spine.Slot;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class RegionAttachment extends Attachment {
	/** Corner order: bottom-left, top-left, top-right, bottom-right of the image. */
	private static final float[] CORNER_UVS = { 0, 1, 0, 0, 1, 0, 1, 1 };

	private final TextureAtlas.AtlasRegion mRegion;
	private final float[] mWorldVertices = new float[4 * 5];
	/** Corner positions in the bone's space, x,y per corner. */
	private final float[] mOffsets = new float[4 * 2];
	private float mR = 1;
	private float mG = 1;
	private float mB = 1;
	private float mA = 1;

	RegionAttachment(final String pName, final TextureAtlas.AtlasRegion pRegion) {
		super(pName);
		this.mRegion = pRegion;
		Attachment.mapTextureCoordinates(pRegion, CORNER_UVS, this.mWorldVertices);
		this.setLocal(0, 0, 0, 1, 1, 0, 0);
	}

	/**
	 * Places the quad in its bone's space: centre pX,pY, rotation in degrees counter-clockwise,
	 * scale, and size (0 or less = the region's original size). Whitespace the atlas stripped is
	 * left out of the quad using the region's orig and offset.
	 */
	public void setLocal(final float pX, final float pY, final float pRotation, final float pScaleX, final float pScaleY, final float pWidth, final float pHeight) {
		final float width = pWidth > 0 ? pWidth : this.mRegion.getOriginalWidth();
		final float height = pHeight > 0 ? pHeight : this.mRegion.getOriginalHeight();
		final float regionScaleX = width / this.mRegion.getOriginalWidth() * pScaleX;
		final float regionScaleY = height / this.mRegion.getOriginalHeight() * pScaleY;
		final float left = -width / 2 * pScaleX + this.mRegion.getOffsetX() * regionScaleX;
		final float bottom = -height / 2 * pScaleY + this.mRegion.getOffsetY() * regionScaleY;
		final float right = left + this.mRegion.getPackedWidth() * regionScaleX;
		final float top = bottom + this.mRegion.getPackedHeight() * regionScaleY;

		final double radians = Math.toRadians(pRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float[] corners = { left, bottom, left, top, right, top, right, bottom };
		for (int i = 0; i < 4; i++) {
			final float x = corners[i * 2];
			final float y = corners[i * 2 + 1];
			this.mOffsets[i * 2] = x * cos - y * sin + pX;
			this.mOffsets[i * 2 + 1] = x * sin + y * cos + pY;
		}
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
		for (int i = 0; i < 4; i++) {
			final float x = this.mOffsets[i * 2];
			final float y = this.mOffsets[i * 2 + 1];
			this.mWorldVertices[i * 5] = bone.toWorldX(x, y);
			this.mWorldVertices[i * 5 + 1] = bone.toWorldY(x, y);
			this.mWorldVertices[i * 5 + 2] = color;
		}
	}

	public float[] getWorldVertices() {
		return this.mWorldVertices;
	}

	public ITextureRegion getRegion() {
		return this.mRegion;
	}
}
