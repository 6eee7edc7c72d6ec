/*
 * Background layer that creates and holds the level map layer. updateOpenLevel forwards to that
 * layer's map list so level points can be rebuilt after progress changes.
 */
package com.talnovel.defender.level.layer;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 地图背景层: 装着可以拖动的地图信息层
 */
public class LevelBgLayer extends BaseLevelLayer {

	private LevelMapLayer mLevelMapLayer;

	public LevelBgLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelMapLayer = new LevelMapLayer(pLevelScene);
		attachChild(mLevelMapLayer);
	}

	/**
	 * 更新已开启的关卡
	 */
	public void updateOpenLevel() {
		mLevelMapLayer.getMapList().updateOpenLevel();
	}
}
