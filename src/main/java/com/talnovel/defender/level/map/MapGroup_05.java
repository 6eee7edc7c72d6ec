/*
 * Map group for theme 5; passes position, theme 5 and the level scene to MapBaseGroup.
 */
package com.talnovel.defender.level.map;

import com.talnovel.defender.level.scene.LevelScene;

/**
 * 主题5的地图
 */
public class MapGroup_05 extends MapBaseGroup {

	public MapGroup_05(float pX, float pY, LevelScene pLevelScene) {
		super(pX, pY, 5, pLevelScene);
	}
}
