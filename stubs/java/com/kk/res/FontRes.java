// Stand-in for the engine's FontRes: a registry of the game's fonts by name (the game puts them at
// start, dialogs look them up for their Text).
package com.kk.res;

import com.kk.opengl.font.Font;

import java.util.HashMap;
import java.util.Map;

public class FontRes {
	private static final Map<String, Font> sFonts = new HashMap<String, Font>();

	private FontRes() {
	}

	public static synchronized void putFont(final String pName, final Font pFont) {
		sFonts.put(pName, pFont);
	}

	/**
	 * @throws IllegalArgumentException for a name that was never put.
	 */
	public static synchronized Font getFont(final String pName) {
		final Font font = sFonts.get(pName);
		if (font == null) {
			throw new IllegalArgumentException("FontRes: unknown font '" + pName + "'");
		}
		return font;
	}
}
