// Stand-in for the engine's Spine RegionAttachment: an atlas region drawn as a quad of a width and
// height centred on x, y in its slot's bone space. World vertices are 4 corners (bottom-left,
// top-left, top-right, bottom-right in the skeleton's y-up space) of 5 floats each: x, y, packed
// colour (white), u, v - the layout SpineSpriteBatch and its vertex buffer read, with
// SpineData.quadTriangles {0,1,2, 2,3,0}.
package com.kk.util.spine.attachments;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.color.ColorUtils;
import com.kk.util.spine.Bone;
import com.kk.util.spine.Slot;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class RegionAttachment extends Attachment {
	private static final float WHITE = ColorUtils.convertRGBAToABGRPackedFloat(1, 1, 1, 1);

	private final TextureAtlas.AtlasRegion mRegion;
	private final float[] mWorldVertices;
	/** Corner positions in the bone's space, x,y per corner. */
	private float[] mOffsets = new float[4 * 2];

	RegionAttachment(final TextureAtlas.AtlasRegion pRegion) {
		this.mRegion = pRegion;
		final float u = pRegion.getU();
		final float v = pRegion.getV();
		final float u2 = pRegion.getU2();
		final float v2 = pRegion.getV2();
		this.mWorldVertices = new float[] { 0, 0, 0, u, v2, 0, 0, 0, u, v, 0, 0, 0, u2, v, 0, 0, 0, u2, v2 };
	}

	/** Places the quad in its bone's space: centre pX,pY and size. */
	public void setLocal(final float pX, final float pY, final float pWidth, final float pHeight) {
		final float left = pX - pWidth / 2;
		final float bottom = pY - pHeight / 2;
		this.mOffsets = new float[] { left, bottom, left, bottom + pHeight, left + pWidth, bottom + pHeight, left + pWidth, bottom };
	}

	public void updateWorldVertices(final Slot pSlot, final boolean pPremultipliedAlpha) {
		final Bone bone = pSlot.getBone();
		for (int i = 0; i < 4; i++) {
			final float x = this.mOffsets[i * 2];
			final float y = this.mOffsets[i * 2 + 1];
			this.mWorldVertices[i * 5] = bone.toWorldX(x, y);
			this.mWorldVertices[i * 5 + 1] = bone.toWorldY(x, y);
			// Always white, ignoring slot colour and pPremultipliedAlpha, which Spine's version
			// applies.
			this.mWorldVertices[i * 5 + 2] = WHITE;
		}
	}

	public float[] getWorldVertices() {
		return this.mWorldVertices;
	}

	public ITextureRegion getRegion() {
		return this.mRegion;
	}
}
