package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 火雨技能: 伤害战斗中的所有怪物
 */
public class FireAttackDialog extends DialogGroup {

	public FireAttackDialog(GameScene pGameScene) {
		super(pGameScene);
		// TODO(issue 8): 火雨效果和伤害
	}
}
