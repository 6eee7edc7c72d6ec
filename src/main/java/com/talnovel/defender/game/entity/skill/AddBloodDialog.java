/*
 * Skill that, when shown, resets the base's life count to its full starting total.
 */
package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.game.scene.GameScene;

/**
 * 补血技能: 给虎爸加回生命
 */
public class AddBloodDialog extends SkillDialog {

	public AddBloodDialog(GameScene pGameScene) {
		super(pGameScene, "jineng_jineng_jiaxue");
	}

	@Override
	protected void onSkill() {
		mGameScene.getFightGroup().getHuba().fillLifeHeart();
	}
}
