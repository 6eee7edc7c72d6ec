// Stand-in for the engine's Spine TextureAtlas: reads an atlas text file - its page image (opened
// for its size, nothing uploaded) and each region's name, xy and size - and gives the regions'
// texture coordinates. One page; regions are never stored turned; other keys are skipped.
//
// Format read:
//   zhujiemian.png              page image, relative to the atlas file's folder
//   format: RGBA8888            page keys: skipped
//   body                        region name (a line without ':')
//     xy: 2, 2                  top-left in the page, in pixels
//     size: 64, 128
package com.kk.util.spine.graphics.g2d;

import com.kk.opengl.texture.ITexture;
import com.kk.opengl.texture.Texture;
import com.kk.opengl.texture.TextureManager;
import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.StreamUtils;
import com.kk.util.spine.util.Array;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	private final Array<Texture> mTextures = new Array<Texture>();
	private final List<AtlasRegion> mRegions = new ArrayList<AtlasRegion>();

	/**
	 * @throws IllegalArgumentException when the atlas or its page image cannot be read.
	 */
	public TextureAtlas(final IPathInputStreamOpener pPathInputStreamOpener, final TextureManager pTextureManager, final String pAtlasPath) {
		final String text;
		try {
			text = StreamUtils.readFully(pPathInputStreamOpener.open(pAtlasPath));
		} catch (final IOException e) {
			throw new IllegalArgumentException("TextureAtlas: cannot read '" + pAtlasPath + "'", e);
		}
		AtlasRegion region = null;
		for (final String line : text.split("\n")) {
			final String trimmed = line.trim();
			final int colon = trimmed.indexOf(':');
			if (trimmed.isEmpty()) {
				continue;
			} else if (this.mTextures.size == 0) {
				this.mTextures.add(new Texture(pPathInputStreamOpener, pAtlasPath.substring(0, pAtlasPath.lastIndexOf('/') + 1) + trimmed));
			} else if (colon < 0) {
				region = new AtlasRegion(this.mTextures.get(0), trimmed);
				this.mRegions.add(region);
			} else if (region != null && (trimmed.startsWith("xy") || trimmed.startsWith("size"))) {
				final String[] values = trimmed.substring(colon + 1).split(",");
				final int first = Integer.parseInt(values[0].trim());
				final int second = Integer.parseInt(values[1].trim());
				if (trimmed.startsWith("xy")) {
					region.mX = first;
					region.mY = second;
				} else {
					region.mWidth = first;
					region.mHeight = second;
				}
			}
		}
	}

	public Array<Texture> getTextures() {
		return this.mTextures;
	}

	/** @return the first region with this name, or null. */
	public AtlasRegion findRegion(final String pName) {
		for (final AtlasRegion region : this.mRegions) {
			if (region.mName.equals(pName)) {
				return region;
			}
		}
		return null;
	}

	/**
	 * A named part of the page. u,v is the top-left and u2,v2 the bottom-right of its rectangle, as
	 * fractions of the page size.
	 */
	public static class AtlasRegion implements ITextureRegion {
		/** Always false: no region is stored turned here. */
		public boolean rotate;

		private final Texture mTexture;
		private final String mName;
		private int mX;
		private int mY;
		private int mWidth;
		private int mHeight;

		AtlasRegion(final Texture pTexture, final String pName) {
			this.mTexture = pTexture;
			this.mName = pName;
		}

		@Override
		public ITexture getTexture() {
			return this.mTexture;
		}

		public float getU() {
			return (float) this.mX / this.mTexture.getWidth();
		}

		public float getV() {
			return (float) this.mY / this.mTexture.getHeight();
		}

		public float getU2() {
			return (float) (this.mX + this.mWidth) / this.mTexture.getWidth();
		}

		public float getV2() {
			return (float) (this.mY + this.mHeight) / this.mTexture.getHeight();
		}
	}
}
