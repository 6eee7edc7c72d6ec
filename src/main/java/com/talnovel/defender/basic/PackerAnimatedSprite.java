/*
 * AnimatedSprite made from a named texture region, with a shorthand constructor that places it at
 * (0, 0). Tiles are picked with setCurrentTileIndex, as NumberGroupStatic does for digits.
 */
package com.talnovel.defender.basic;

import com.kk.entity.sprite.AnimatedSprite;
import com.kk.opengl.vbo.VertexBufferObjectManager;

/**
 * 图集中的多块图片（逐帧动画或状态图），每块大小取自RegionRes。
 */
public class PackerAnimatedSprite extends AnimatedSprite {

	public PackerAnimatedSprite(String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pTextureRegionName, pVertexBufferObjectManager);
	}

	public PackerAnimatedSprite(float pX, float pY, String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
	}
}
