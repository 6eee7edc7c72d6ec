/*
 * Plain monster: its constructor hands everything to BaseMonster, so it differs from the others
 * only through the animation, hit points and gold in Vo_Monster.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 怪物类型202
 */
public class MonsterHeiYing extends BaseMonster {

	public MonsterHeiYing(Vo_Monster pVo_Monster, GameScene pGameScene, FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}
}
