/*
 * PackerGroup of scene size at (0, 0), used as one layer of a scene.
 */
package com.talnovel.defender.basic;

import com.kk.entity.scene.Scene;

/**
 * 场景中的一层：与场景（即镜头）一样大，位于(0, 0)。
 */
public class PackerLayer extends PackerGroup {

	public PackerLayer(Scene pScene) {
		super(0, 0, pScene.getWidth(), pScene.getHeight(), pScene);
	}
}
