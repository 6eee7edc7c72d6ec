/*
 * Entity sized from the named region in RegionRes, whose getResName returns that name. Both public
 * constructors look the size up once and hand the array to the private constructor.
 * setFlippedHorizontal only records the flag on the sprite.
 */
package com.talnovel.defender.basic;

import com.kk.entity.Entity;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

/**
 * 图集中的单张图片：大小取自RegionRes中同名的区域（多块的区域取一块的大小）。
 */
public class PackerSprite extends Entity {

	// ===========================================================
	// Fields
	// ===========================================================

	// 图片区域名称
	private final String mTextureRegionName;
	// 水平翻转
	private boolean mFlippedHorizontal;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PackerSprite(String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pTextureRegionName, pVertexBufferObjectManager);
	}

	public PackerSprite(float pX, float pY, String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegionName, RegionRes.getRegionSize(pTextureRegionName));
	}

	/**
	 * Index 0 of the size array is the width and index 1 the height.
	 */
	private PackerSprite(float pX, float pY, String pTextureRegionName, float[] pRegionSize) {
		super(pX, pY, pRegionSize[0], pRegionSize[1]);
		mTextureRegionName = pTextureRegionName;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public String getResName() {
		return mTextureRegionName;
	}

	/**
	 * 水平翻转图片（只影响绘制，位置和大小不变）
	 */
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}
}
