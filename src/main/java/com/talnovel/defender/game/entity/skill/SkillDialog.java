/*
 * Base for the skill effects. The constructor sets up the effect animation, and show() starts it
 * at the dialog's centre and applies onSkill. Each update then checks whether the animation has
 * detached itself; once it has, the dialog cancels.
 */
package com.talnovel.defender.game.entity.skill;

import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 技能对话框: 不挡触摸, show()时在屏幕中央播一遍技能特效并生效, 特效播完后关闭
 */
public abstract class SkillDialog extends DialogGroup {

	protected GameScene mGameScene;
	// 技能特效
	private DialogAnimatedSpineSprite mSkillEf;

	public SkillDialog(GameScene pGameScene, String pAnimName) {
		super(pGameScene);
		mGameScene = pGameScene;
		// Ignoring touch lets the player keep tapping the fight while the effect plays.
		setIgnoreTouch(true);
		mSkillEf = new DialogAnimatedSpineSprite(pAnimName, mVertexBufferObjectManager, this);
	}

	@Override
	public void show() {
		super.show();
		mSkillEf.show(getCentreX(), getCentreY());
		// The skill takes effect at once, at the start of the animation, not when it ends.
		onSkill();
	}

	/**
	 * 技能的效果
	 */
	protected abstract void onSkill();

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// 特效播完时已自己移除
		if (mSkillEf.getParent() == null) {
			cancel();
		}
	}
}
