// Stand-in for the engine's DrawType: the usage hint a vertex buffer is created with. Only the
// constant the callers use; it changes nothing here (no GL).
package com.kk.opengl.vbo;

public enum DrawType {
	DYNAMIC
}
