// Stand-in for the engine's Texture: an image opened through a path opener (an asset), with its
// size read by BitmapFactory bounds decoding and a "loaded" flag. Nothing is uploaded: bind() does
// nothing and unload() only drops the flag.
package com.kk.opengl.texture;

import android.graphics.BitmapFactory;

import com.kk.opengl.util.GLState;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import java.io.IOException;
import java.io.InputStream;

public class Texture implements ITexture {
	private final String mPath;
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	/**
	 * Opens the image and reads its size.
	 * @throws IllegalArgumentException when the image cannot be opened or decoded.
	 */
	public Texture(final IPathInputStreamOpener pPathInputStreamOpener, final String pPath) {
		final InputStream in = pPathInputStreamOpener.open(pPath);
		if (in == null) {
			throw new IllegalArgumentException("Texture: cannot open image '" + pPath + "'");
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
				// ignored: the size is already read
			}
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Texture: cannot decode image '" + pPath + "'");
		}
		this.mPath = pPath;
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
		this.mLoaded = true;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void unload() {
		this.mLoaded = false;
	}

	@Override
	public void bind(final GLState pGLState) {
		/* No GL: nothing to bind. */
	}

	@Override
	public String toString() {
		return this.mPath + " (" + this.mWidth + "x" + this.mHeight + (this.mLoaded ? ")" : ", unloaded)");
	}
}
