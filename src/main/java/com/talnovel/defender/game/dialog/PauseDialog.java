/*
 * Pause menu over the fight. The constructor builds a background group with a "level N" title and
 * three stacked buttons, then centres it. show and cancel switch the fight layer's pause flag
 * around DialogGroup's attach and detach. onClick plays the click sound, then resumes, restarts
 * the game, or switches to LevelScene. mPopContent is not set, so the dialog appears and
 * disappears without scaling.
 */
package com.talnovel.defender.game.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;

/**
 * 暂停框: 继续, 重新开始, 回到关卡地图; 显示时战斗暂停
 */
public class PauseDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	private GameScene mGameScene;
	private ScaleButtonSprite mContinueBtn;
	private ScaleButtonSprite mRestartBtn;
	private ScaleButtonSprite mHomeBtn;

	public PauseDialog(EntityGroup pParent) {
		super(pParent);
		// The parent must belong to a GameScene, or this cast throws.
		mGameScene = (GameScene) pParent.getScene();
		PackerGroup aContentGroup = new PackerGroup(mGameScene);
		PackerSprite aBg = new PackerSprite("comm_frame_s", mVertexBufferObjectManager);
		aContentGroup.attachChild(aBg);
		// Sized to the background before the title and buttons are added, so the centres used
		// below are the background's.
		aContentGroup.setWrapSize();

		// 标题: 第 N 关
		PackerSprite aDi = new PackerSprite("pause_title_word_di", mVertexBufferObjectManager);
		NumberGroupStatic aLevel = new NumberGroupStatic("pause_title_number", mGameScene);
		// 关卡号同关卡地图: 主线"01"为1, 支线为所在主线关下的第几个("11_2"为2)
		String aLevelStr = mGameScene.getVo_Player().getLevelStr();
		// "11_2" becomes "2" and shows 2; "01" has no '_', so indexOf gives -1, substring(0) keeps
		// "01", and it parses to 1.
		aLevel.setNum(Integer.parseInt(aLevelStr.substring(aLevelStr.indexOf('_') + 1)) + "");
		PackerSprite aGuan = new PackerSprite("pause_title_word_guan", mVertexBufferObjectManager);
		// The title parts sit edge to edge at y 20, centred as a whole; this needs aLevel's width,
		// so setNum has to run first.
		aDi.setPosition(aBg.getCentreX() - (aDi.getWidth() + aLevel.getWidth() + aGuan.getWidth()) / 2, 20);
		aLevel.setPosition(aDi.getRightX(), 20);
		aGuan.setPosition(aLevel.getRightX(), 20);
		aContentGroup.attachChild(aDi);
		aContentGroup.attachChild(aLevel);
		aContentGroup.attachChild(aGuan);

		// The buttons are 66 px apart vertically.
		mContinueBtn = addButton(aContentGroup, "pause_word_continue", 66);
		mRestartBtn = addButton(aContentGroup, "pause_word_restart", 132);
		mHomeBtn = addButton(aContentGroup, "pause_word_home", 198);

		aContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aContentGroup);
	}

	private ScaleButtonSprite addButton(PackerGroup pContentGroup, String pTextureRegionName, float pY) {
		// Centred horizontally after creation, because that needs the button's width.
		ScaleButtonSprite aButton = new ScaleButtonSprite(0, pY, pTextureRegionName, mVertexBufferObjectManager, this);
		aButton.setCentrePositionX(pContentGroup.getCentreX());
		pContentGroup.attachChild(aButton);
		return aButton;
	}

	@Override
	public void show() {
		// The pause flag is set before attaching and cleared in cancel before detaching.
		mGameScene.getGameFightLayer().setPauseMenuDialogPause(true);
		super.show();
	}

	@Override
	public void cancel() {
		mGameScene.getGameFightLayer().setPauseMenuDialogPause(false);
		super.cancel();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// Continue goes through cancel so the pause flag is cleared.
		if (pButtonSprite == mContinueBtn) {
			cancel();
		} else if (pButtonSprite == mRestartBtn) {
			mGameScene.resetGame();
		} else if (pButtonSprite == mHomeBtn) {
			// Theme 2 gives key 3, passed as the current key; the target key is SCENE_KEY_LEVEL.
			int aSceneKey = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene, aSceneKey, LevelScene.class, SceneMgr.SCENE_KEY_LEVEL);
		}
	}
}
