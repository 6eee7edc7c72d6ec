/*
 * Skill that sets every current monster's slow timer to 5 seconds, halving their speed.
 */
package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 冰冻技能: 一段时间内所有怪物减速
 */
public class SlowDownDialog extends SkillDialog {

	// 减速的秒数
	private static final float SLOW_SECONDS = 5;

	public SlowDownDialog(GameScene pGameScene) {
		super(pGameScene, "jineng_jineng_jiansu");
	}

	@Override
	protected void onSkill() {
		// The live list is iterated without a copy; slowDown only sets a timer and removes
		// nothing.
		for (IMonster aMonster : mGameScene.getFightGroup().getMonsterMgr().getMonsters()) {
			aMonster.slowDown(SLOW_SECONDS);
		}
	}
}
