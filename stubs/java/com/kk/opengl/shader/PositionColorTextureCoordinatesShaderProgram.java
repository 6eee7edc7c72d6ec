// Stand-in for the engine's PositionColorTextureCoordinatesShaderProgram: the shared program that
// textured, coloured shapes name when they draw; a plain singleton here (no GL).
package com.kk.opengl.shader;

public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
	private static PositionColorTextureCoordinatesShaderProgram sInstance;

	private PositionColorTextureCoordinatesShaderProgram() {
		super("PositionColorTextureCoordinatesShaderProgram");
	}

	public static synchronized PositionColorTextureCoordinatesShaderProgram getInstance() {
		if (sInstance == null) {
			sInstance = new PositionColorTextureCoordinatesShaderProgram();
		}
		return sInstance;
	}
}
