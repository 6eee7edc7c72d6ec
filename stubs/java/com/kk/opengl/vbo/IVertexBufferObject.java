// Stand-in for the engine's IVertexBufferObject: a vertex buffer a shape fills and draws. Here it
// is only a float array in memory; bind/unbind/draw have no GL behind them.
package com.kk.opengl.vbo;

import com.kk.opengl.shader.ShaderProgram;
import com.kk.opengl.util.GLState;

public interface IVertexBufferObject {
	public void bind(final GLState pGLState, final ShaderProgram pShaderProgram);

	public void unbind(final GLState pGLState, final ShaderProgram pShaderProgram);

	public void draw(final int pPrimitiveType, final int pCount);

	public void setDirtyOnHardware();

	public boolean isAutoDispose();

	public boolean isDisposed();

	public void dispose();
}
