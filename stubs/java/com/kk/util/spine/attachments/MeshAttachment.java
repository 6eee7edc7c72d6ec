// Stand-in for the engine's Spine MeshAttachment: an atlas region drawn as a triangle mesh. Only
// region attachments are read here, so a mesh has no vertices and no triangles.
package com.kk.util.spine.attachments;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.util.spine.Slot;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class MeshAttachment extends Attachment {
	private final TextureAtlas.AtlasRegion mRegion;

	MeshAttachment(final TextureAtlas.AtlasRegion pRegion) {
		this.mRegion = pRegion;
	}

	/**
	 * Does nothing here; Spine computes mesh vertices.
	 */
	public void updateWorldVertices(final Slot pSlot, final boolean pPremultipliedAlpha) {
	}

	public float[] getWorldVertices() {
		return new float[0];
	}

	public short[] getTriangles() {
		return new short[0];
	}

	public ITextureRegion getRegion() {
		return this.mRegion;
	}
}
