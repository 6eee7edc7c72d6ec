// Stand-in for the engine's Spine Attachment: something a skin puts into a slot (a region, a
// mesh, a bounding box), known by its name.
package com.kk.util.spine.attachments;

import com.kk.util.spine.graphics.g2d.TextureAtlas;

public abstract class Attachment {
	private final String mName;

	protected Attachment(final String pName) {
		if (pName == null) {
			throw new IllegalArgumentException("Attachment: name is null");
		}
		this.mName = pName;
	}

	@Override
	public String toString() {
		return this.mName;
	}

	/**
	 * Maps texture coordinates given over the whole (unturned) image, (0,0) top-left to (1,1)
	 * bottom-right, into the atlas page, writing u,v into pVertices at pOffset + 3 and + 4 of each
	 * 5-float vertex (the x, y, color, u, v layout of SpineSpriteBatch). A turned region is stored
	 * a quarter turn counter-clockwise: the image's top-left at (u, v2).
	 */
	static void mapTextureCoordinates(final TextureAtlas.AtlasRegion pRegion, final float[] pRegionUVs, final float[] pVertices) {
		final float u = pRegion.getU();
		final float v = pRegion.getV();
		final float width = pRegion.getU2() - u;
		final float height = pRegion.getV2() - v;
		final int count = pRegionUVs.length / 2;
		for (int i = 0; i < count; i++) {
			final float s = pRegionUVs[i * 2];
			final float t = pRegionUVs[i * 2 + 1];
			final int offset = i * 5;
			if (pRegion.rotate) {
				pVertices[offset + 3] = u + t * width;
				pVertices[offset + 4] = v + (1 - s) * height;
			} else {
				pVertices[offset + 3] = u + s * width;
				pVertices[offset + 4] = v + t * height;
			}
		}
	}
}
