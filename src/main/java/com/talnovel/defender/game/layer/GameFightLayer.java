/*
 * The layer under which the fight runs. Its update applies two pause flags and a time scale to
 * everything below it. While either flag is set, children get no update at all, so the paused time
 * is dropped rather than caught up. Each flag setter also passes the combined pause state to the
 * skill group, so skill cooldowns stop with the fight.
 */
package com.talnovel.defender.game.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 战斗层: 暂停按钮或菜单, 弹框暂停时战斗和技能冷却不更新; 加速时战斗按倍数更新
 */
public class GameFightLayer extends PackerLayer {

	private GameScene mGameScene;
	// 暂停按钮的暂停
	private boolean mPauseButtonPause;
	// 菜单和弹框的暂停
	private boolean mPauseMenuDialogPause;
	// 战斗的时间倍数
	private float mTimeScale = 1.0f;

	public GameFightLayer(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!isPause()) {
			// With a scale of 2, a 0.016 s frame updates the fight by 0.032 s.
			super.onManagedUpdate(pSecondsElapsed * mTimeScale);
		}
	}

	public boolean isPause() {
		return mPauseButtonPause || mPauseMenuDialogPause;
	}

	public void setPauseButtonPause(boolean pPause) {
		this.mPauseButtonPause = pPause;
		// Passes the combined state, so clearing one flag does not restart cooldowns while the
		// other still holds.
		mGameScene.getSkillGroup().setCDStatus(isPause());
	}

	public void setPauseMenuDialogPause(boolean pPause) {
		this.mPauseMenuDialogPause = pPause;
		mGameScene.getSkillGroup().setCDStatus(isPause());
	}

	public void setTimeScale(float pTimeScale) {
		this.mTimeScale = pTimeScale;
	}
}
