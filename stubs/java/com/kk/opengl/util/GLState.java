// Stand-in for the engine's GLState: the GL state cache shapes set blending on while drawing.
// There is no GL here, so these calls change nothing.
package com.kk.opengl.util;

public class GLState {
	public GLState() {
	}

	public void enableBlend() {
		/* No GL. */
	}

	public void disableBlend() {
		/* No GL. */
	}

	public void blendFunction(final int pSourceBlendMode, final int pDestinationBlendMode) {
		/* No GL. */
	}
}
