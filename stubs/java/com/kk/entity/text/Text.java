// Stand-in for the engine's Text: an entity holding a string, sized from its font's size (a CJK or
// other wide character one size wide, a narrow one half; one font size high per line). Nothing is
// drawn.
package com.kk.entity.text;

import com.kk.entity.Entity;
import com.kk.opengl.font.Font;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final String mText;

	/** pFont is the Font that FontRes.getFont gives. */
	public Text(final float pX, final float pY, final Object pFont, final String pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mText = pText;
		final float fontSize = ((Font) pFont).getSize();
		float width = 0;
		float lineWidth = 0;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			final char c = pText.charAt(i);
			if (c == '\n') {
				lines++;
				lineWidth = 0;
			} else {
				lineWidth += (c < 0x2E80) ? fontSize / 2 : fontSize;
				width = Math.max(width, lineWidth);
			}
		}
		this.setSize(width, lines * fontSize);
	}

	public String getText() {
		return this.mText;
	}
}
