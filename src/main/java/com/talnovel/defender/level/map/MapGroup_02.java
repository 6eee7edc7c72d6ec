package com.talnovel.defender.level.map;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 主题2的地图
 */
public class MapGroup_02 extends MapBaseGroup {

	/**
	 * Theme 2 map; all layout and click handling come from MapBaseGroup with theme 2.
	 */
	public MapGroup_02(float pX, float pY, LevelScene pLevelScene) {
		super(pX, pY, 2, pLevelScene);
	}
}
