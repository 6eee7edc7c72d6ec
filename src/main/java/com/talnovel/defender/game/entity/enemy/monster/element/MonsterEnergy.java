/*
 * Monster that, on death, grants the normal gold reward through BaseMonster and then plays the
 * rampage-energy effect on the scene's rampage group; reaching the end behaves as in BaseMonster.
 */
package com.talnovel.defender.game.entity.enemy.monster.element;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 怪物类型501: 能量怪, 被打死时得到一次暴走
 */
public class MonsterEnergy extends BaseMonster {

	public MonsterEnergy(Vo_Monster pVo_Monster, GameScene pGameScene, FightGroup pFightGroup) {
		super(pVo_Monster, pGameScene, pFightGroup);
	}

	@Override
	protected void onDie() {
		// The base reward runs first, so gold and the up bar update before the rampage effect
		// starts.
		super.onDie();
		mGameScene.getRampageGroup().playGetRampageEnergyEf();
	}
}
