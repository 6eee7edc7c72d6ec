// Stand-in for the engine's Spine SkinnedMeshAttachment: a triangle mesh weighted over several
// bones. Only region attachments are read here, so it is an empty mesh like MeshAttachment's.
package com.kk.util.spine.attachments;

import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class SkinnedMeshAttachment extends MeshAttachment {
	SkinnedMeshAttachment(final TextureAtlas.AtlasRegion pRegion) {
		super(pRegion);
	}
}
