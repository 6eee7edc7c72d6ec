/*
 * Renders a number string as a row of tiles from one texture region. setNum clears the children,
 * then places a PackerAnimatedSprite for each digit character at a running x, showing tile c -
 * '0'. mSpacing is added between digits only. Afterwards the width is the full row and the height
 * is one tile of the region.
 */
package com.talnovel.defender.basic;

import com.kk.entity.scene.Scene;
import com.kk.res.RegionRes;

/**
 * 图片数字：前缀名对应的图集区域按块存放数字0-9（第n块为数字n），setNum时按字符逐个摆放。
 * 数字之间可加额外间距；宽度随位数变化，高度为一块的高度。
 */
public class NumberGroupStatic extends PackerGroup {

	// 数字图片区域名
	private final String mTextureRegionName;
	// 数字之间的额外间距（像素）
	private final int mSpacing;

	public NumberGroupStatic(String pTextureRegionName, Scene pScene) {
		this(0, 0, pTextureRegionName, 0, pScene);
	}

	public NumberGroupStatic(String pTextureRegionName, int pSpacing, Scene pScene) {
		this(0, 0, pTextureRegionName, pSpacing, pScene);
	}

	public NumberGroupStatic(float pX, float pY, String pTextureRegionName, int pSpacing, Scene pScene) {
		// The width starts at 0 until setNum runs.
		super(pX, pY, 0, RegionRes.getRegionSize(pTextureRegionName)[1], pScene);
		mTextureRegionName = pTextureRegionName;
		mSpacing = pSpacing;
	}

	/**
	 * 重建数字图片，'0'-'9'以外的字符跳过；左上角不动，宽度随之改变。
	 */
	public void setNum(String pNum) {
		detachChildren();
		float x = 0;
		float height = RegionRes.getRegionSize(mTextureRegionName)[1];
		// A null string leaves an empty group of width 0.
		if (pNum != null) {
			for (int i = 0; i < pNum.length(); i++) {
				char c = pNum.charAt(i);
				// Non-digits are dropped, so "1-2" is shown as 12.
				if (c < '0' || c > '9') {
					continue;
				}
				// x > 0 means a digit has already been placed, so spacing only goes between
				// digits: "205" with 20-px tiles and spacing 2 gives 60 + 4 = 64.
				if (x > 0) {
					x += mSpacing;
				}
				PackerAnimatedSprite digit = new PackerAnimatedSprite(x, 0, mTextureRegionName,
						mVertexBufferObjectManager);
				digit.setCurrentTileIndex(c - '0');
				attachChild(digit);
				x += digit.getWidth();
			}
		}
		setSize(x, height);
	}
}
