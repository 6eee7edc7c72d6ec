package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 补血技能: 给虎爸加回生命
 */
public class AddBloodDialog extends DialogGroup {

	public AddBloodDialog(GameScene pGameScene) {
		super(pGameScene);
		// TODO(issue 8): 补血效果
	}
}
