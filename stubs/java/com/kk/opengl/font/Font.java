// Stand-in for the engine's Font: here it only remembers the typeface, size and colour a text is
// drawn with (nothing is rasterised); Text reads its size.
package com.kk.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	/** Text size in pixels. */
	public float getSize() {
		return this.mSize;
	}
}
