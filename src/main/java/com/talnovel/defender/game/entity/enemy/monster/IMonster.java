/*
 * Contract that towers and skills use to locate a monster, damage it and slow it.
 */
package com.talnovel.defender.game.entity.enemy.monster;

/**
 * 怪物
 */
public interface IMonster {

	float getWidthHalf();

	float getHeightHalf();

	float getCentreX();

	float getCentreY();

	/**
	 * 受到伤害, 血量为0时死亡
	 */
	void hurt(int pDamage);

	/**
	 * 在pSeconds秒内减速
	 */
	void slowDown(float pSeconds);
}
