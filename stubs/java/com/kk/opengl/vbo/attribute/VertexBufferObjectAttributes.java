// Stand-in for the engine's VertexBufferObjectAttributes: the vertex layout a buffer is declared
// with; there is no GL to use it, so it is an empty type.
package com.kk.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
