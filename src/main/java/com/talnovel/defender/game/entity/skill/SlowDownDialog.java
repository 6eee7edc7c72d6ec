package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 冰冻技能: 一段时间内所有怪物减速
 */
public class SlowDownDialog extends DialogGroup {

	public SlowDownDialog(GameScene pGameScene) {
		super(pGameScene);
		// TODO(issue 8): 减速效果
	}
}
