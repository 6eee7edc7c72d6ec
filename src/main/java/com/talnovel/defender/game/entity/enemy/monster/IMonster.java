package com.talnovel.defender.game.entity.enemy.monster;

/**
 * 怪物
 */
public interface IMonster {

	float getWidthHalf();

	float getHeightHalf();
}
