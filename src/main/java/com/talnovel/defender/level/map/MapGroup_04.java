/*
 * Map group for theme 4; passes position, theme 4 and the level scene to MapBaseGroup.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 主题4的地图
 */
public class MapGroup_04 extends MapBaseGroup {

	public MapGroup_04(float pX, float pY, LevelScene pLevelScene) {
		super(pX, pY, 4, pLevelScene);
	}
}
