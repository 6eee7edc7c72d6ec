/*
 * Layer used as the parent for the level scene's dialogs. It adds no behaviour to BaseLevelLayer.
 */
package com.talnovel.defender.level.layer;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 弹框层: 关卡地图场景中弹框的父层
 */
public class LevelDialogLayer extends BaseLevelLayer {

	public LevelDialogLayer(LevelScene pLevelScene) {
		super(pLevelScene);
	}
}
