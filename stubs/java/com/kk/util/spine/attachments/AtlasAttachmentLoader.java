// Stand-in for the engine's Spine atlas-backed attachment loader (the AttachmentLoader interface
// is in the engine's sources): SkeletonJson asks it for each skin attachment, and it finds the
// attachment's atlas region by path.
package com.kk.util.spine.attachments;

import com.kk.util.spine.Skin;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class AtlasAttachmentLoader implements AttachmentLoader {
	private final TextureAtlas mTextureAtlas;

	public AtlasAttachmentLoader(final TextureAtlas pTextureAtlas) {
		this.mTextureAtlas = pTextureAtlas;
	}

	@Override
	public RegionAttachment newRegionAttachment(final Skin pSkin, final String pName, final String pPath) {
		return new RegionAttachment(this.findRegion(pPath));
	}

	@Override
	public MeshAttachment newMeshAttachment(final Skin pSkin, final String pName, final String pPath) {
		return new MeshAttachment(this.findRegion(pPath));
	}

	@Override
	public SkinnedMeshAttachment newSkinnedMeshAttachment(final Skin pSkin, final String pName, final String pPath) {
		return new SkinnedMeshAttachment(this.findRegion(pPath));
	}

	@Override
	public BoundingBoxAttachment newBoundingBoxAttachment(final Skin pSkin, final String pName) {
		return new BoundingBoxAttachment();
	}

	private TextureAtlas.AtlasRegion findRegion(final String pPath) {
		final TextureAtlas.AtlasRegion region = this.mTextureAtlas.findRegion(pPath);
		if (region == null) {
			throw new IllegalArgumentException("AtlasAttachmentLoader: region '" + pPath + "' is not in the atlas");
		}
		return region;
	}
}
