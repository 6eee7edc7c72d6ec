/*
 * Bundles the texture atlas, skeleton data and animation settings that AnimatedSpineSpriteBatch
 * reads. The batch uses the first atlas texture and builds its skeleton and state from the
 * skeleton data. It takes the name, size, offset and capacity from the animation data. All three
 * values are set once in the constructor without null checks.
 */
package com.kk.util.spine.entity.sprite.batch;

import com.kk.util.spine.AnimationData;
import com.kk.util.spine.SkeletonData;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class AnimatedSpineSpriteBatchData {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================

	private TextureAtlas mTexureAtlas;
	/**
	 * Can be shared: each batch built from this object makes its own Skeleton and AnimationState
	 * from the same SkeletonData.
	 */
	private SkeletonData mSkeletonData;
	/**
	 * Supplies the batch's animation name, default size, offsets and capacity.
	 */
	private AnimationData mAnimationData;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * 构造函数
	 * 
	 * @param pTexureAtlas
	 * @param pSkeletonData
	 * @param pAnimationData
	 */
	public AnimatedSpineSpriteBatchData(TextureAtlas pTexureAtlas, SkeletonData pSkeletonData, AnimationData pAnimationData) {
		this.mTexureAtlas = pTexureAtlas;
		this.mSkeletonData = pSkeletonData;
		this.mAnimationData = pAnimationData;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public TextureAtlas getTexureAtlas() {
		return this.mTexureAtlas;
	}

	public SkeletonData getSkeletonData() {
		return this.mSkeletonData;
	}

	public AnimationData getAnimationData() {
		return this.mAnimationData;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================

}
