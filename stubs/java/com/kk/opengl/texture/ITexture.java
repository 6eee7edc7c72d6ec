// Stand-in for the engine's ITexture: something a shape can bind before it draws. Without GL,
// binding does nothing.
package com.kk.opengl.texture;

import com.kk.opengl.util.GLState;

public interface ITexture {
	public void bind(final GLState pGLState);
}
