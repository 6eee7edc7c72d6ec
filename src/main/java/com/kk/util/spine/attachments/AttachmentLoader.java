/*
 * Creation contract for the four attachment kinds within a skin. Region, mesh and skinned mesh
 * attachments take a name and a path, while bounding boxes take only a name.
 */
package com.kk.util.spine.attachments;

import com.kk.util.spine.Skin;

public interface AttachmentLoader {
	abstract public RegionAttachment newRegionAttachment(final Skin pSkin, final String pName, final String pPath);
	abstract public MeshAttachment newMeshAttachment(final Skin pSkin, final String pName, final String pPath);
	abstract public SkinnedMeshAttachment newSkinnedMeshAttachment(final Skin pSkin, final String pName, final String pPath);
	abstract public BoundingBoxAttachment newBoundingBoxAttachment(final Skin pSkin, final String pName);
}
