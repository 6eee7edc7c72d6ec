// Stand-in for the engine's HighPerformanceVertexBufferObject: a CPU-side float array of the
// given capacity that subclasses write vertices into. Nothing is uploaded: bind, unbind, draw and
// setDirtyOnHardware do nothing; the disposed flag is kept.
package com.kk.opengl.vbo;

import com.kk.opengl.shader.ShaderProgram;
import com.kk.opengl.util.GLState;
import com.kk.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class HighPerformanceVertexBufferObject implements IVertexBufferObject {
	private final float[] mBufferData;
	private final boolean mAutoDispose;
	private boolean mDisposed;

	/**
	 * @param pCapacity size of the buffer in floats.
	 */
	public HighPerformanceVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		this.mBufferData = new float[pCapacity];
		this.mAutoDispose = pAutoDispose;
	}

	public float[] getBufferData() {
		return this.mBufferData;
	}

	@Override
	public void bind(final GLState pGLState, final ShaderProgram pShaderProgram) {
		/* No GL: the data stays in mBufferData. */
	}

	@Override
	public void unbind(final GLState pGLState, final ShaderProgram pShaderProgram) {
		/* No GL. */
	}

	@Override
	public void draw(final int pPrimitiveType, final int pCount) {
		/* No GL. */
	}

	@Override
	public void setDirtyOnHardware() {
		/* No GL: nothing to upload. */
	}

	@Override
	public boolean isAutoDispose() {
		return this.mAutoDispose;
	}

	@Override
	public boolean isDisposed() {
		return this.mDisposed;
	}

	@Override
	public void dispose() {
		this.mDisposed = true;
	}
}
