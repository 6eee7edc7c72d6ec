// Stand-in for the engine's Spine TextureAtlas: reads a libGDX atlas text file, opens each page
// image (size by bounds decoding, nothing uploaded) and keeps the named regions with their
// texture coordinates.
//
// Format read (one page shown; pages are separated by a blank line):
//   zhujiemian.png              page image, relative to the atlas file's folder
//   size: 256,256               optional; the image's own size is what counts
//   format: RGBA8888            page keys (format, filter, repeat, ...) are skipped
//   filter: Linear,Linear
//   repeat: none
//   body                        region name (a line without ':')
//     rotate: false             true = stored turned a quarter turn in the page
//     xy: 2, 2                  top-left in the page, in pixels
//     size: 64, 128             packed size before any turn
//     orig: 64, 128             size before whitespace was stripped (default: size)
//     offset: 0, 0              packed part's offset inside orig, from its bottom-left (default 0,0)
//     index: -1                 frame index, -1 for none
package com.kk.util.spine.graphics.g2d;

import com.kk.opengl.texture.ITexture;
import com.kk.opengl.texture.Texture;
import com.kk.opengl.texture.TextureManager;
import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.spine.util.Array;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	private final String mAtlasPath;
	private final Array<Texture> mTextures = new Array<Texture>();
	private final List<AtlasRegion> mRegions = new ArrayList<AtlasRegion>();

	/**
	 * @throws IllegalArgumentException when the atlas or a page image cannot be read, a line is
	 *         malformed, or a region lies outside its page image.
	 */
	public TextureAtlas(final IPathInputStreamOpener pPathInputStreamOpener, final TextureManager pTextureManager, final String pAtlasPath) {
		this.mAtlasPath = pAtlasPath;
		final List<String> lines = readLines(pPathInputStreamOpener, pAtlasPath);
		final int slash = pAtlasPath.lastIndexOf('/');
		final String folder = slash >= 0 ? pAtlasPath.substring(0, slash + 1) : "";

		Texture page = null;
		AtlasRegion region = null;
		for (int i = 0; i < lines.size(); i++) {
			final String line = lines.get(i);
			final String trimmed = line.trim();
			if (trimmed.length() == 0) {
				this.finishRegion(region);
				region = null;
				page = null;
			} else if (page == null) {
				page = new Texture(pPathInputStreamOpener, folder + trimmed);
				this.mTextures.add(page);
			} else if (trimmed.indexOf(':') < 0) {
				this.finishRegion(region);
				region = new AtlasRegion(page, trimmed);
			} else if (region == null) {
				/* Page keys (size, format, filter, repeat): nothing to do without GL. */
			} else {
				final int colon = trimmed.indexOf(':');
				final String key = trimmed.substring(0, colon).trim();
				final String value = trimmed.substring(colon + 1).trim();
				try {
					region.readValue(key, value);
				} catch (final RuntimeException e) {
					throw new IllegalArgumentException("TextureAtlas '" + pAtlasPath + "' line " + (i + 1) + " '" + trimmed + "': " + e.getMessage(), e);
				}
			}
		}
		this.finishRegion(region);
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

	private void finishRegion(final AtlasRegion pRegion) {
		if (pRegion == null) {
			return;
		}
		pRegion.computeTextureCoordinates(this.mAtlasPath);
		this.mRegions.add(pRegion);
	}

	private static List<String> readLines(final IPathInputStreamOpener pPathInputStreamOpener, final String pPath) {
		final InputStream in = pPathInputStreamOpener.open(pPath);
		if (in == null) {
			throw new IllegalArgumentException("TextureAtlas: cannot open '" + pPath + "'");
		}
		final List<String> lines = new ArrayList<String>();
		try {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			} finally {
				reader.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("TextureAtlas: cannot read '" + pPath + "': " + e, e);
		}
		return lines;
	}

	/**
	 * A named part of a page. u,v is the top-left and u2,v2 the bottom-right of the packed
	 * rectangle, as fractions of the page size.
	 */
	public static class AtlasRegion implements ITextureRegion {
		/** True when the region is stored turned a quarter turn in its page. */
		public boolean rotate;

		private final Texture mTexture;
		private final String mName;
		private int mX;
		private int mY;
		private int mPackedWidth = -1;
		private int mPackedHeight = -1;
		private int mOriginalWidth = -1;
		private int mOriginalHeight = -1;
		private float mOffsetX;
		private float mOffsetY;
		private int mIndex = -1;
		private float mU;
		private float mV;
		private float mU2;
		private float mV2;

		AtlasRegion(final Texture pTexture, final String pName) {
			this.mTexture = pTexture;
			this.mName = pName;
		}

		@Override
		public ITexture getTexture() {
			return this.mTexture;
		}

		public float getU() {
			return this.mU;
		}

		public float getV() {
			return this.mV;
		}

		public float getU2() {
			return this.mU2;
		}

		public float getV2() {
			return this.mV2;
		}

		/** Packed width in pixels, before any turn. */
		public int getPackedWidth() {
			return this.mPackedWidth;
		}

		/** Packed height in pixels, before any turn. */
		public int getPackedHeight() {
			return this.mPackedHeight;
		}

		/** Width before whitespace stripping. */
		public int getOriginalWidth() {
			return this.mOriginalWidth;
		}

		/** Height before whitespace stripping. */
		public int getOriginalHeight() {
			return this.mOriginalHeight;
		}

		/** Offset of the packed part from the left of the original image. */
		public float getOffsetX() {
			return this.mOffsetX;
		}

		/** Offset of the packed part from the bottom of the original image. */
		public float getOffsetY() {
			return this.mOffsetY;
		}

		@Override
		public String toString() {
			return this.mName + (this.mIndex >= 0 ? "#" + this.mIndex : "");
		}

		void readValue(final String pKey, final String pValue) {
			if ("rotate".equals(pKey)) {
				this.rotate = "true".equals(pValue);
			} else if ("xy".equals(pKey)) {
				final int[] values = readInts(pValue);
				this.mX = values[0];
				this.mY = values[1];
			} else if ("size".equals(pKey)) {
				final int[] values = readInts(pValue);
				this.mPackedWidth = values[0];
				this.mPackedHeight = values[1];
			} else if ("orig".equals(pKey)) {
				final int[] values = readInts(pValue);
				this.mOriginalWidth = values[0];
				this.mOriginalHeight = values[1];
			} else if ("offset".equals(pKey)) {
				final int[] values = readInts(pValue);
				this.mOffsetX = values[0];
				this.mOffsetY = values[1];
			} else if ("index".equals(pKey)) {
				this.mIndex = Integer.parseInt(pValue);
			}
			/* split, pad and unknown keys are skipped. */
		}

		void computeTextureCoordinates(final String pAtlasPath) {
			if (this.mPackedWidth < 0 || this.mPackedHeight < 0) {
				throw new IllegalArgumentException("TextureAtlas '" + pAtlasPath + "': region '" + this.mName + "' has no size");
			}
			if (this.mOriginalWidth < 0) {
				this.mOriginalWidth = this.mPackedWidth;
				this.mOriginalHeight = this.mPackedHeight;
			}
			/* A turned region covers height x width pixels of the page. */
			final int pageWidth = this.rotate ? this.mPackedHeight : this.mPackedWidth;
			final int pageHeight = this.rotate ? this.mPackedWidth : this.mPackedHeight;
			final int textureWidth = this.mTexture.getWidth();
			final int textureHeight = this.mTexture.getHeight();
			if (this.mX < 0 || this.mY < 0 || this.mX + pageWidth > textureWidth || this.mY + pageHeight > textureHeight) {
				throw new IllegalArgumentException("TextureAtlas '" + pAtlasPath + "': region '" + this.mName + "' (" + this.mX + "," + this.mY + " " + pageWidth + "x" + pageHeight
						+ ") lies outside its page image " + this.mTexture);
			}
			this.mU = (float) this.mX / textureWidth;
			this.mV = (float) this.mY / textureHeight;
			this.mU2 = (float) (this.mX + pageWidth) / textureWidth;
			this.mV2 = (float) (this.mY + pageHeight) / textureHeight;
		}

		private static int[] readInts(final String pValue) {
			final String[] parts = pValue.split(",");
			final int[] values = new int[parts.length];
			for (int i = 0; i < parts.length; i++) {
				values[i] = Integer.parseInt(parts[i].trim());
			}
			if (values.length < 2) {
				throw new IllegalArgumentException("two numbers expected");
			}
			return values;
		}
	}
}
