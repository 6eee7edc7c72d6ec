// Stand-in for the engine's TextureManager: the engine owns one and hands it to the resource
// loaders; with no GPU to upload to, it keeps nothing (textures here are opened images).
package com.kk.opengl.texture;

public class TextureManager {
	public TextureManager() {
	}
}
