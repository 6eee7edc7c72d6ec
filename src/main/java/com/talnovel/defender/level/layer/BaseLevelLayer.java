/*
 * Common base for the level map scene's layers. It passes the scene to PackerLayer and adds
 * nothing else.
 */
package com.talnovel.defender.level.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 关卡地图场景的层
 */
public class BaseLevelLayer extends PackerLayer {

	public BaseLevelLayer(LevelScene pLevelScene) {
		super(pLevelScene);
	}
}
