package com.talnovel.defender.level.map;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 主题3的地图
 */
public class MapGroup_03 extends MapBaseGroup {

	/**
	 * Theme 3 map; all layout and click handling come from MapBaseGroup with theme 3.
	 */
	public MapGroup_03(float pX, float pY, LevelScene pLevelScene) {
		super(pX, pY, 3, pLevelScene);
	}
}
