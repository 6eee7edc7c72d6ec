/*
 * Sprite for one road tile, drawn from a named texture region; the IRoad centre methods come from
 * the sprite itself.
 */
package com.talnovel.defender.game.entity.road;

import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 道路拐点上的一块路
 */
public class Road extends PackerSprite implements IRoad {

	public Road(String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegionName, pVertexBufferObjectManager);
	}
}
