/*
 * ButtonSprite made from a named texture region, with a shorthand constructor placing it at (0,
 * 0). Clicks go to the given OnClickListener; FightGroup uses this for tower spots and build
 * buttons.
 */
package com.talnovel.defender.basic;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.opengl.vbo.VertexBufferObjectManager;

/**
 * 图集按钮：第0块为正常状态，第1块为按下或不可用状态。
 */
public class PackerButton extends ButtonSprite {

	public PackerButton(String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager,
			ButtonSprite.OnClickListener pOnClickListener) {
		this(0, 0, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
	}

	public PackerButton(float pX, float pY, String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
	}
}
