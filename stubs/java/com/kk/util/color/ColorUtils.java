// Stand-in for the engine's ColorUtils: packs a colour into one float the way a vertex buffer's
// colour slot holds it (bytes A, B, G, R from high to low).
package com.kk.util.color;

public class ColorUtils {
	public static float convertRGBAToABGRPackedFloat(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		final int packed = (ColorUtils.toByte(pAlpha) << 24) | (ColorUtils.toByte(pBlue) << 16) | (ColorUtils.toByte(pGreen) << 8) | ColorUtils.toByte(pRed);
		// clear an exponent bit (bit 24) so that no colour packs to a NaN, which could change in transit
		return Float.intBitsToFloat(packed & 0xFEFFFFFF);
	}

	private static int toByte(final float pValue) {
		return Math.round(Math.min(1, Math.max(0, pValue)) * 255);
	}
}
