package com.talnovel.defender.level.map;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 主题1的地图
 */
public class MapGroup_01 extends MapBaseGroup {

	/**
	 * Theme 1 map; all layout and click handling come from MapBaseGroup with theme 1.
	 */
	public MapGroup_01(float pX, float pY, LevelScene pLevelScene) {
		super(pX, pY, 1, pLevelScene);
	}
}
