/*
 * Skill that deals a fixed 100 damage to every monster in the fight. A monster with 80 hit points
 * dies and pays gold; one with 250 is left with 150.
 */
package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.scene.GameScene;

import java.util.ArrayList;

/**
 * 火雨技能: 伤害战斗中的所有怪物
 */
public class FireAttackDialog extends SkillDialog {

	// 火雨对每个怪物的伤害
	private static final int FIRE_DAMAGE = 100;

	public FireAttackDialog(GameScene pGameScene) {
		super(pGameScene, "jineng_jineng_huoyu");
	}

	@Override
	protected void onSkill() {
		// 被打死的怪物会离开列表, 所以遍历副本
		for (IMonster aMonster : new ArrayList<IMonster>(mGameScene.getFightGroup().getMonsterMgr().getMonsters())) {
			aMonster.hurt(FIRE_DAMAGE);
		}
	}
}
