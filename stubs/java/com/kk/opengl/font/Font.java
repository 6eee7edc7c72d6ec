// Stand-in for the engine's Font: nothing is rasterised, so it keeps only the size, which Text reads.
package com.kk.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		this.mSize = pSize;
	}

	/** Text size in pixels. */
	public float getSize() {
		return this.mSize;
	}
}
