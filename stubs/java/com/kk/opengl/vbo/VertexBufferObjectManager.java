// Stand-in for the engine's VertexBufferObjectManager: the engine hands one to everything that
// builds a shape; with no GPU buffers to track, it holds nothing.
package com.kk.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
