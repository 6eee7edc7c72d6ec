// Stand-in for the engine's ITextureRegion: a part of a texture; callers only ask for the texture.
package com.kk.opengl.texture.region;

import com.kk.opengl.texture.ITexture;

public interface ITextureRegion {
	public ITexture getTexture();
}
