package com.talnovel.defender.level.dialog.ready;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.level.entity.TowerCardData;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 列表的一行: 最多三张炮塔卡片
 */
public class TowerCardItem extends PackerGroup {

	private LevelScene mLevelScene;
	private TowerCardData mTowerCardData;
	private SmartList<TowerCardGroup> mTowerCardGroups;

	public TowerCardItem(LevelScene pLevelScene, TowerCardData pTowerCardData) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		mTowerCardData = pTowerCardData;
		mTowerCardGroups = new SmartList<TowerCardGroup>();
		// TODO(issue 6): 由mTowerCardData生成卡片
	}

	/**
	 * 去掉按下的效果
	 */
	public void hideShade() {
		// TODO(issue 6)
	}

	/**
	 * 场景坐标下的卡片, 没有时为null
	 */
	public TowerCardGroup getTowerCardGroup(float pSceneX, float pSceneY) {
		for (TowerCardGroup towerCardGroup : mTowerCardGroups) {
			if (towerCardGroup.contains(pSceneX, pSceneY)) {
				return towerCardGroup;
			}
		}
		return null;
	}
}
