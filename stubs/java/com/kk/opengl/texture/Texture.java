// Stand-in for the engine's Texture: an image opened through a path opener (an asset), with its
// size read by BitmapFactory bounds decoding. Nothing is uploaded: bind() and unload() do nothing.
package com.kk.opengl.texture;

import android.graphics.BitmapFactory;

import com.kk.opengl.util.GLState;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import java.io.IOException;
import java.io.InputStream;

public class Texture implements ITexture {
	private final int mWidth;
	private final int mHeight;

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
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void unload() {
	}

	@Override
	public void bind(final GLState pGLState) {
		/* No GL: nothing to bind. */
	}
}
