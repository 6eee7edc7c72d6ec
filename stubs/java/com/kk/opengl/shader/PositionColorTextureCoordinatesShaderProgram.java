// Stand-in for the engine's PositionColorTextureCoordinatesShaderProgram: the shared program that
// textured, coloured shapes name when they draw; a plain singleton here (no GL).
package com.kk.opengl.shader;

public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
	private static final PositionColorTextureCoordinatesShaderProgram INSTANCE = new PositionColorTextureCoordinatesShaderProgram();

	private PositionColorTextureCoordinatesShaderProgram() {
	}

	public static PositionColorTextureCoordinatesShaderProgram getInstance() {
		return INSTANCE;
	}
}
