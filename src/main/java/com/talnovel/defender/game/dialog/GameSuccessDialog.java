/*
 * Shows the level-won dialog: an animated title, a score card with diamond and power rewards, up
 * to three animated stars, a crown and three buttons. Constructing it registers the dialog with
 * the GameScene and raises the stored unlocked level to the one after the level just played.
 * createStar then builds the stars and adds the rewards to the stored totals. The title
 * animation's end listener starts a chain in which each star's end starts the next, and the crown
 * appears only with the third star. The buttons either return to the level scene, advancing the
 * player to the next level, or reset the game.
 */
package com.talnovel.defender.game.dialog;

import com.kk.content.SceneBundle;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

public class GameSuccessDialog extends DialogGroup implements ButtonSprite.OnClickListener{
	private EntityGroup mParent;

	private PackerSprite mCrownSprite;// 皇冠
	private PackerSprite mScoringCardSprite;
	private PackerAnimatedSpineSprite mOneStarAnimated;

	private PackerAnimatedSpineSprite mTwoStarAnimated;

	private PackerAnimatedSpineSprite mThreeStarAnimated;

	private PackerAnimatedSpineSprite mSuccessTitleAnimated;
	private PackerAnimatedSpineSprite mSuccessTitleXunhuanAnimated;
	private PackerGroup mContentGroup;// 整体群组
	private PackerGroup mScoringCardGroup;// 奖励记分卡群组
	private ScaleButtonSprite mBackToMenuBtn;
	private ScaleButtonSprite mContinueBtn;
	private ScaleButtonSprite mRestartBtn;
	private NumberGroupStatic mPower;
	private NumberGroupStatic mDiamondNum;
	/**
	 * Stays 0 until awardValue sets it, and keeps its previous value when awardValue gets a value
	 * other than 1, 2 or 3.
	 */
	private int mGetDiamondsNum;

	private int mGetPowerNum;

	private GameScene mGameScene;

	/**
	 * The parent's scene must be a GameScene, or the cast throws ClassCastException. The stored
	 * unlock is updated in initLevel before any entity is built.
	 */
	public GameSuccessDialog(EntityGroup pParent) {
		super(pParent);
		mGameScene = (GameScene) pParent.getScene();
		mGameScene.setmSuccDialog(this);
		mParent = pParent;
		initLevel();
		init();
	}

	/**
	 * Raises the unlock, never lowers it. For example, levelStr "4" gives intLevel 5: a stored 3
	 * gives -2 and is set to 5, a stored 5 is rewritten as 5, and a stored 7 is left alone.
	 */
	private void initLevel() {
		Vo_Player vo_Player = mGameScene.getVo_Player();
		// parseInt throws NumberFormatException if the player's level string is not a plain
		// integer.
		int intLevel = Integer.parseInt(vo_Player.getLevelStr()) + 1;
		int alreadyPassLevel = DataUtil.getMainLevelOpen(getActivity());
		if (alreadyPassLevel - intLevel <= 0) {
			DataUtil.setMainLevelOpen(getActivity(), intLevel);
		}
	}

	private void init() {
		mContentGroup = new PackerGroup(mParent.getScene());

		mSuccessTitleAnimated = new PackerAnimatedSpineSprite(0, 0, "shengli_shengli_dongh", mGameScene);
		// Plays once, and its end callback drives the rest of the reveal (looping title, then the
		// stars).
		mSuccessTitleAnimated.animate(false, null, animationListener);
		mContentGroup.attachChild(mSuccessTitleAnimated);
		mContentGroup.setWrapSize();

		mSuccessTitleXunhuanAnimated = new PackerAnimatedSpineSprite(0, -4, "shengli_shengli_xunhuan", mGameScene);
		mSuccessTitleXunhuanAnimated.setCentrePositionX(mSuccessTitleAnimated.getCentreX() - 3);
		// Kept hidden until the one-shot title finishes; animationListener then shows it and
		// starts its loop.
		mSuccessTitleXunhuanAnimated.setDisplay(false);
		mContentGroup.attachChild(mSuccessTitleXunhuanAnimated);

		mCrownSprite = new PackerSprite("game_win_bg_huangguan", mVertexBufferObjectManager);
		// The crown is placed at a fixed offset of (145, 250) from the looping title and stays
		// hidden until showCrown.
		mCrownSprite.setPosition(mSuccessTitleXunhuanAnimated.getX() + 145, mSuccessTitleXunhuanAnimated.getY() + 250); 
		mCrownSprite.setDisplay(false);
		mContentGroup.attachChild(mCrownSprite);

		mScoringCardGroup = new PackerGroup(mParent.getScene());
		mScoringCardSprite = new PackerSprite("game_win_get_bg", mVertexBufferObjectManager);
		mScoringCardGroup.attachChild(mScoringCardSprite);
		mScoringCardGroup.setWrapSize();

		mDiamondNum = new NumberGroupStatic("game_win_number", mParent.getScene());
		mScoringCardGroup.attachChild(mDiamondNum);
		// Placeholder values; createStar replaces them through awardValue. Both setters read
		// mScoringCardSprite, so it must be created first.
		setDiamondNum(1);

		mPower = new NumberGroupStatic("game_win_number", mParent.getScene());
		mScoringCardGroup.attachChild(mPower);
		setPowerNum(1);

		// The card is centred under the title and moved up 10 so it overlaps the title's bottom
		// edge.
		mScoringCardGroup.setCentrePositionX(mSuccessTitleAnimated.getCentreX());
		mScoringCardGroup.setY(mSuccessTitleAnimated.getBottomY() - 10);
		mContentGroup.attachChild(mScoringCardGroup);

		mBackToMenuBtn = new ScaleButtonSprite(0, 0, "game_win_button_menu", mVertexBufferObjectManager, this);
		// The three buttons form one row at -155, 0 and +155 from the title's centre, 10 below the
		// card.
		mBackToMenuBtn.setCentrePositionX(mSuccessTitleAnimated.getCentreX() - 155);
		mBackToMenuBtn.setY(mScoringCardGroup.getBottomY() + 10);
		mContentGroup.attachChild(mBackToMenuBtn);

		mContinueBtn = new ScaleButtonSprite(0, 0, "game_win_button_jixuyouxi", mVertexBufferObjectManager, this);
		mContinueBtn.setCentrePositionX(mSuccessTitleAnimated.getCentreX());
		mContinueBtn.setPositionY(mBackToMenuBtn.getY());
		mContentGroup.attachChild(mContinueBtn);

		mRestartBtn = new ScaleButtonSprite(0, 0, "game_win_button_fanhui", mVertexBufferObjectManager, this);
		mRestartBtn.setCentrePositionX(mSuccessTitleAnimated.getCentreX() + 155);
		mRestartBtn.setPositionY(mContinueBtn.getY());
		mContentGroup.attachChild(mRestartBtn);

		// The whole group sits 105 above the dialog's centre.
		mContentGroup.setCentrePosition(getCentreX(), getCentreY() - 105);
		attachChild(mContentGroup);
	}

	public void setDiamondNum(int pNum) {
		mDiamondNum.setNum(pNum + "");
		// The diamond count is placed by its left edge (55 left of the card centre), while the
		// power count is centred 125 right of it.
		mDiamondNum.setX(mScoringCardSprite.getCentreX() - 55);
		mDiamondNum.setCentrePositionY(mScoringCardSprite.getCentreY());
	}

	public void setPowerNum(int pNum) {
		mPower.setNum(pNum + "");
		mPower.setCentrePositionX(mScoringCardSprite.getCentreX() + 125);
		mPower.setCentrePositionY(mScoringCardSprite.getCentreY());
	}

	/**
	 * pNum 1 builds star 1 and pNum 2 builds stars 1 and 2; any other value, including 0 or 4,
	 * builds all three. The star fields stay null until this runs, and the end listeners show only
	 * the stars that exist when their turn comes.
	 */
	public void createStar(int pNum, int pDiamondValue) {

		if (pNum == 1) {
			initStarPosition(1, -57, 138);
		} else if (pNum == 2) {
			initStarPosition(1, -57, 138);
			initStarPosition(2, -104, 7);
		} else {
			initStarPosition(1, -57, 138);
			initStarPosition(2, -104, 7);
			initStarPosition(3, -55, 157);
		}
		awardValue(pDiamondValue);
	}

	/**
	 * pX is passed as the sprite's second constructor argument, and pY is a horizontal offset from
	 * the looping title's centre. It is subtracted for star 1 and added for stars 2 and 3, giving
	 * centres at -138, +7 and +157.
	 */
	private void initStarPosition(final int pWhichStar, float pX, float pY) {
		if (pWhichStar == 1) {
			mOneStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_1", mGameScene);
			mOneStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() - pY);
			mOneStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mOneStarAnimated);
		} else if (pWhichStar == 2) {
			mTwoStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_2", mGameScene);
			mTwoStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() + pY);
			mTwoStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mTwoStarAnimated);
		} else if (pWhichStar == 3) {
			mThreeStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_4", mGameScene);
			mThreeStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() + pY);
			mThreeStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mThreeStarAnimated);
		}
	}

	// 显示皇冠
	private void showCrown() {
		mCrownSprite.setDisplay(true);
		// Registered with arguments 1, 0 and 1 on the crown, which was hidden until this call.
		AlphaModifier step = new AlphaModifier(1, 0, 1);
		mCrownSprite.registerEntityModifier(step);
	}

	/**
	 * Power is always 1. Diamonds are 3, 6 or 9 for a pDiamondValue of 1, 2 or 3, and the chosen
	 * counts are both shown on the card and added to the stored totals.
	 */
	private void awardValue(int pDiamondValue) {
		mGetPowerNum = 1;
		if (pDiamondValue == 1) {
			mGetDiamondsNum = 3;
		} else if (pDiamondValue == 2) {
			mGetDiamondsNum = 6;
		} else if (pDiamondValue == 3) {
			mGetDiamondsNum = 9;
		}

		setDiamondNum(mGetDiamondsNum);
		setPowerNum(mGetPowerNum);

		// Read-add-write on the stored diamond total. For example, 20 stored with pDiamondValue 2
		// becomes 26.
		int totalDiamondNum = DataUtil.getPlayerDiamond(getActivity());
		totalDiamondNum = totalDiamondNum + mGetDiamondsNum;
		DataUtil.setPlayerDiamond(getActivity(), totalDiamondNum);

		int totalPowerNum = DataUtil.getPowerTotalNum(getActivity());
		// Power is only added while the total is below 5. For example, 4 becomes 5, while 5 or 6
		// is written back unchanged.
		if (totalPowerNum < 5) {
			totalPowerNum = totalPowerNum + mGetPowerNum;
		}
		DataUtil.setPowerTotalNum(getActivity(), totalPowerNum);
	}

	@Override
	public void show() {
		// Three steps of 0.1 each take the scale from 0.3 to 1.1, back to 0.8, then to 1.0, giving
		// an overshoot-and-settle pop. The modifier is registered before the dialog is shown.
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
		mContentGroup.registerEntityModifier(sem);
		super.show();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (mBackToMenuBtn == pButtonSprite) {
			returnToLevel(false);
		} else if (mContinueBtn == pButtonSprite) {
			returnToLevel(true);
		} else if (mRestartBtn == pButtonSprite) {
			// Restart repeats the same unlock raise as initLevel and then leaves the rest to
			// GameScene.resetGame. The player's level string is not changed here.
			Vo_Player vo_Player = mGameScene.getVo_Player();
			int intLevel = Integer.parseInt(vo_Player.getLevelStr()) + 1;
			int alreadyPassLevel = DataUtil.getMainLevelOpen(getActivity());
			if (alreadyPassLevel - intLevel <= 0) {
				DataUtil.setMainLevelOpen(getActivity(), intLevel);
			}
			mGameScene.resetGame();
		}
	}
	
	// 设置返回关卡界面
	private void returnToLevel(boolean pIsShowSelectTower) {
		// Both back-to-menu and continue advance the player to the next level and open LevelScene.
		// pIsShowSelectTower is stored as the player's auto flag, false for the menu button and
		// true for continue.
		Vo_Player vo_Player = mGameScene.getVo_Player();
		SceneBundle bundle = new SceneBundle();
		int intLevel = Integer.parseInt(vo_Player.getLevelStr()) + 1;
		int alreadyPassLevel = DataUtil.getMainLevelOpen(getActivity());
		if (alreadyPassLevel - intLevel <= 0) {
			DataUtil.setMainLevelOpen(getActivity(), intLevel);
		}
		// The theme is derived from the next level, not the one just played. Level 12 won gives
		// 13, which is theme 2.
		vo_Player.setTheme(setTheme(intLevel));
		vo_Player.setLevelStr(intLevel + "");
		vo_Player.setmIsAuto(pIsShowSelectTower);
		// The same player object carries the new theme, level and flag into the level scene
		// through the bundle.
		bundle.putObjectExtra(LevelScene.LEVELSCENE_BUNDLE_KEY, vo_Player);
		// The scene key is looked up from the theme of the GameScene's player.
		int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
		SceneMgr.getInstance().startScene(mGameScene, scene_key, LevelScene.class, 1, bundle);
	}

	/**
	 * Levels up to 12, including 0 or negatives, are theme 1; 13–23 are 2, 24–34 are 3, 35–47 are
	 * 4, and 48 and above are 5. For example, 35 gives 4.
	 */
	private int setTheme(int pIntLevel) {
		int theme = 1;
		if (pIntLevel > 12 && pIntLevel <= 23) {
			theme = 2;
		} else if (pIntLevel > 23 && pIntLevel <= 34) {
			theme = 3;
		} else if (pIntLevel > 34 && pIntLevel <= 47) {
			theme = 4;
		} else if (pIntLevel > 47) {
			theme = 5;
		}
		return theme;
	}

	// After the title animation ends, start the looping title and the first star
	private AnimationState.AnimationStateListener animationListener = new AnimationState.AnimationStateListener() {
		@Override
		public void start(int trackIndex) {
		}

		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}

		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}

		@Override
		public void event(int trackIndex, Event event) {
		}

		@Override
		public void end(int trackIndex) {
			// The looping title replaces the finished one-shot title. Star 1 plays once only if
			// createStar has already built it, and its end starts star 2.
			mSuccessTitleXunhuanAnimated.setDisplay(true);
			mSuccessTitleXunhuanAnimated.animate(true);
			if (mOneStarAnimated != null) {
				mOneStarAnimated.setDisplay(true);
				mOneStarAnimated.animate(false, null, oneStarAnimationListener);
			}
		}
	};

	// After the first star, start the second star if there is one
	private AnimationState.AnimationStateListener oneStarAnimationListener = new AnimationState.AnimationStateListener() {
		@Override
		public void start(int trackIndex) {
		}

		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}

		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {

		}

		@Override
		public void event(int trackIndex, Event event) {
		}

		@Override
		public void end(int trackIndex) {
			// Star 2 exists only when createStar got a pNum other than 1, so a one-star result
			// stops here.
			if (mTwoStarAnimated != null) {
				mTwoStarAnimated.setDisplay(true);
				mTwoStarAnimated.animate(false, null, twoStarAnimationListener);
			}
		}
	};

	// After the second star, show the crown and the third star if there is one
	private AnimationState.AnimationStateListener twoStarAnimationListener = new AnimationState.AnimationStateListener() {
		@Override
		public void start(int trackIndex) {
		}

		@Override
		public void frameStarted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}

		@Override
		public void frameCompleted(int trackIndex, int loopCount) {
		}

		@Override
		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}

		@Override
		public void event(int trackIndex, Event event) {
		}

		@Override
		public void end(int trackIndex) {
			// The crown is tied to star 3, so it appears only when all three stars were created.
			// Star 3 plays once with no listener, which ends the chain.
			if (mThreeStarAnimated != null) {
				showCrown();
				mThreeStarAnimated.setDisplay(true);
				mThreeStarAnimated.animate(false);
			}
		}
	};
}
