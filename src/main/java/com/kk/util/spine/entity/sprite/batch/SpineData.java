/*
 * Prepares a skeleton, an animation state and one texture from an atlas and skeleton data, and
 * counts the triangle indices the skeleton's attachments need. It applies the first skin and the
 * setup pose, then walks the slots once. Each region, mesh or skinned mesh attachment gets its
 * world vertices computed, and the first texture found becomes the shared one. Results go into
 * public fields only after the walk, and the elapsed milliseconds are printed to standard output.
 */
package com.kk.util.spine.entity.sprite.batch;

import com.kk.opengl.texture.ITexture;
import com.kk.util.debug.Debug;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.AnimationStateData;
import com.kk.util.spine.Skeleton;
import com.kk.util.spine.SkeletonData;
import com.kk.util.spine.Skin;
import com.kk.util.spine.Slot;
import com.kk.util.spine.attachments.Attachment;
import com.kk.util.spine.attachments.MeshAttachment;
import com.kk.util.spine.attachments.RegionAttachment;
import com.kk.util.spine.attachments.SkinnedMeshAttachment;
import com.kk.util.spine.graphics.g2d.TextureAtlas;
import com.kk.util.spine.util.Array;

public class SpineData {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final short[] quadTriangles = {0, 1, 2, 2, 3, 0};
	// ===========================================================
	// Fields
	// ===========================================================
	public SkeletonData mSkeletonData;
	public Skeleton mSkeleton;
	public AnimationStateData mAnimationStateData;
	public AnimationState mAnimationState;
	public ITexture mTexture;
	/**
	 * Sum of the per-slot index counts. For example, two regions and a mesh with 12 indices give 6
	 * + 6 + 12 = 24.
	 */
	public int mTrianglesLengthCount;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	/**
	 * 初始化,预读取网格
	 * @param pTexureAtlas
	 * @param pSkeletonData
	 */
	public SpineData(final TextureAtlas pTexureAtlas,final SkeletonData pSkeletonData){
		final long startTime = System.currentTimeMillis();
		Skeleton skeleton = new Skeleton(pSkeletonData);
		AnimationStateData stateData = new AnimationStateData(pSkeletonData);
		AnimationState state = new AnimationState(stateData);
		
		Array<Skin> skins = pSkeletonData.getSkins();
		// Only the first skin is applied; with no skins the skeleton is left as constructed.
		if(skins != null && skins.size > 0){
			skeleton.setSkin(skins.get(0));
			skeleton.setSlotsToSetupPose();
		}
		
		short[] triangles = null;
		int trianglesLengthCount = 0;
		ITexture texture = null,slotTexture = null;
		for (Slot slot : skeleton.getSlots()) {
			// Reset for every slot, so a slot without a supported attachment contributes no
			// texture.
			slotTexture = null;
			Attachment attachment = slot.getAttachment();
			if (attachment instanceof RegionAttachment) {
				RegionAttachment region = (RegionAttachment) attachment;
				region.updateWorldVertices(slot, false);
				triangles = quadTriangles;
				slotTexture = region.getRegion().getTexture();
			} else if (attachment instanceof MeshAttachment) {
				MeshAttachment mesh = (MeshAttachment) attachment;
				mesh.updateWorldVertices(slot, false);
				triangles = mesh.getTriangles();
				slotTexture = mesh.getRegion().getTexture();
			} else if (attachment instanceof SkinnedMeshAttachment) {
				SkinnedMeshAttachment mesh = (SkinnedMeshAttachment) attachment;
				mesh.updateWorldVertices(slot, false);
				triangles = mesh.getTriangles();
				slotTexture = mesh.getRegion().getTexture();
			}
			
			// Adds this slot's index count, or 6 (one quad) while triangles is still null.
			if (triangles != null) {
				trianglesLengthCount = trianglesLengthCount + triangles.length;
			} else {
				trianglesLengthCount = trianglesLengthCount + 6;
			}
			
			// The first non-null texture wins. A later, different texture is only logged, because
			// one texture is kept for the whole skeleton.
			if(texture == null){
				texture = slotTexture;
			} else{
				if(slotTexture != null){
					if(texture != slotTexture){
						Debug.v("texture != slotTexture");
					}
				}
			}
		}
		
		// Falls back to the first atlas texture when no slot had a textured attachment.
		if(texture == null){
			texture = pTexureAtlas.getTextures().get(0);
		}
		
		this.mSkeletonData = pSkeletonData;
		this.mSkeleton = skeleton;
		this.mAnimationStateData = stateData;
		this.mAnimationState = state;
		this.mTexture = texture;
		this.mTrianglesLengthCount = trianglesLengthCount;
		
		final long endTime = System.currentTimeMillis();
		System.out.println(endTime - startTime);
	}
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================

}
