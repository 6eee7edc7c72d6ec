package com.talnovel.defender.game.entity.tower;

import com.kk.entity.Entity;

/**
 * 防御塔
 */
public interface ITower {

	/**
	 * 塔所在的塔位
	 */
	Entity getGridSprite();

	/**
	 * 设置塔的等级, 4为暴走等级
	 */
	void onUpdateLevel(int pLevel);
}
