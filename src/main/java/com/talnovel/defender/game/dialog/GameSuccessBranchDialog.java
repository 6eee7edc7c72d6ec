/*
 * Builds and drives the victory dialog for a branch level. Construction first records the next
 * level as unlocked in stored progress, then lays out the animated title, crown, score card and
 * menu button inside one content group centred on the dialog. A caller then invokes createStar,
 * which adds the earned stars hidden and credits diamonds and power. When the title animation
 * ends, chained listeners reveal the stars one after another, with the crown appearing alongside
 * the third. The menu button repeats the unlock check and opens the level scene with the player
 * data.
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

/**
 * 胜利对话框：分支
 */
public class GameSuccessBranchDialog extends DialogGroup implements ButtonSprite.OnClickListener {

	//主背景内容组
	private PackerGroup mContentGroup;
	//成功主标题
	private PackerAnimatedSpineSprite mSuccessTitleAnimated;
	//成功主标题循环利用动画
	private PackerAnimatedSpineSprite mSuccessTitleXunhuanAnimated;
	//静态图片：皇冠
	private PackerSprite mCrownSprite;
	//评分卡组
	private PackerGroup mScoringCardGroup;
	//评分卡背景图
	private PackerSprite mScoringCardSprite;
	//1颗星 动画
	private PackerAnimatedSpineSprite mOneStarAnimated;
	//2颗星
	private PackerAnimatedSpineSprite mTwoStarAnimated;
	//3颗星
	private PackerAnimatedSpineSprite mThreeStarAnimated;
	//钻石数
	private NumberGroupStatic mDiamondNum;
	//体力数
	private NumberGroupStatic mPower;
	//返回菜单，按钮
	private ScaleButtonSprite mBackToMenuBtn;
	//获取的钻石数
	private int mGetDiamondsNum;
	//获取的体力数
	private int mGetPowerNum;
	/**
	 * Parent group passed in; its scene is the game scene and the owner of the widgets'
	 * scene-bound groups.
	 */
	private EntityGroup mParent;
	private GameScene mGameScene;

	/**
	 * The parent's scene must be a GameScene or the cast throws. initLevel runs before init so
	 * progress is stored even if layout fails.
	 */
	public GameSuccessBranchDialog(EntityGroup pParent) {
		super(pParent);
		mGameScene = (GameScene) pParent.getScene();
		mParent = pParent;
		initLevel();
		init();
	}
	/**
	 * 解锁下一关
	 */
	private void initLevel() {
		Vo_Player vo_Player = mGameScene.getVo_Player();
		// The level string must parse as an integer or parseInt throws NumberFormatException.
		int intLevel = Integer.parseInt(vo_Player.getLevelStr());
		// Levels are split into five branches by inclusive upper bounds 2, 5, 8, 11 and 14, each
		// with its own stored "open" level. Example: level 4 with branch two open at 4 gives
		// 4-4=0, so 5 is stored; with 5 already stored nothing changes. Levels above 14 unlock
		// nothing.
		if(intLevel<=2){
			int currentOneBranchLevel = DataUtil.getBranchOneLevelOpen(getActivity());
			if(currentOneBranchLevel-intLevel<=0){
				//下一关尚未解锁时才解锁
				intLevel=intLevel+1;		
				DataUtil.setBranchOneLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel>2&&intLevel<=5){
			int currentTwoBranchLevel = DataUtil.getBranchTwoLevelOpen(getActivity());
			if(currentTwoBranchLevel-intLevel<=0){
				//下一关尚未解锁时才解锁
				intLevel=intLevel+1;		
				DataUtil.setBranchTwoLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel>5&&intLevel<=8){
			int currentThreeBranchLevel = DataUtil.getBranchThreeLevelOpen(getActivity());
			if(currentThreeBranchLevel-intLevel<=0){
				//下一关尚未解锁时才解锁
				intLevel=intLevel+1;		
				DataUtil.setBranchThreeLevelOpen(getActivity(), intLevel);
			}	
		}else if(intLevel>8&&intLevel<=11){
			int currentFourBranchLevel = DataUtil.getBranchFourLevelOpen(getActivity());
			if(currentFourBranchLevel-intLevel<=0){
				//下一关尚未解锁时才解锁
				intLevel=intLevel+1;		
				DataUtil.setBranchFourLevelOpen(getActivity(), intLevel);
			}
		}else if(intLevel>11&&intLevel<=14){
			int currentFiveBranchLevel = DataUtil.getBranchFiveLevelOpen(getActivity());
			if(currentFiveBranchLevel-intLevel<=0){
				//下一关尚未解锁时才解锁
				intLevel=intLevel+1;		
				DataUtil.setBranchFiveLevelOpen(getActivity(), intLevel);
			}
		}
		// Auto mode is cleared on the shared player object, whichever branch matched.
		vo_Player.setmIsAuto(false);
	}

	private void init() {
		mContentGroup = new PackerGroup(mParent.getScene());
		
		mSuccessTitleAnimated = new PackerAnimatedSpineSprite(0, 0, "shengli_shengli_dongh", mGameScene);
		mSuccessTitleAnimated.animate(false, null, animationListener);
		mContentGroup.attachChild(mSuccessTitleAnimated);
		
		// Wrapping right after the title sizes the group to the title alone, so later positions
		// are relative to that size.
		mContentGroup.setWrapSize();
		
		mSuccessTitleXunhuanAnimated = new PackerAnimatedSpineSprite(0, -4, "shengli_shengli_xunhuan", mGameScene);
		mSuccessTitleXunhuanAnimated.setCentrePositionX(mSuccessTitleAnimated.getCentreX()-3);
		mSuccessTitleXunhuanAnimated.animate(true);
		// The looping title stays hidden until the one-shot title animation ends, then takes its
		// place.
		mSuccessTitleXunhuanAnimated.setDisplay(false);
		mContentGroup.attachChild(mSuccessTitleXunhuanAnimated);
		
		mCrownSprite = new PackerSprite("game_win_bg_huangguan", mVertexBufferObjectManager);
		// The crown is placed by fixed offsets from the looping title and starts hidden; showCrown
		// fades it in later.
		mCrownSprite.setPosition(mSuccessTitleXunhuanAnimated.getX() + 145, mSuccessTitleXunhuanAnimated.getY() + 250);
		mCrownSprite.setDisplay(false);
		mContentGroup.attachChild(mCrownSprite);
		
		mScoringCardGroup = new PackerGroup(mParent.getScene());
		
		mScoringCardSprite = new PackerSprite("game_win_get_bg", mVertexBufferObjectManager);
		mScoringCardGroup.attachChild(mScoringCardSprite);
		
		mScoringCardGroup.setWrapSize();
		
		mDiamondNum = new NumberGroupStatic("game_win_number", mParent.getScene());
		mScoringCardGroup.attachChild(mDiamondNum);
		
		// Placeholders of 1 until awardValue overwrites them with the real amounts.
		setDiamondNum(1);
		
		mPower = new NumberGroupStatic("game_win_number", mParent.getScene());
		mScoringCardGroup.attachChild(mPower);
		
		setPowerNum(1);

		mScoringCardGroup.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX());
		// The card starts 35 units above the looping title's bottom, so the two overlap.
		mScoringCardGroup.setY(mSuccessTitleXunhuanAnimated.getBottomY() - 35);
		mContentGroup.attachChild(mScoringCardGroup);
		
		mBackToMenuBtn = new ScaleButtonSprite(0, 0, "game_win_button_menu", mVertexBufferObjectManager, this);
		mBackToMenuBtn.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX());
		mBackToMenuBtn.setY(mScoringCardGroup.getBottomY() + 7);
		mContentGroup.attachChild(mBackToMenuBtn);
		
		// The second wrap takes in every child before the group is centred on the dialog.
		mContentGroup.setWrapSize();
		
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);
	}

	/**
	 * The diamond number is left-aligned 55 units left of the card centre, while the power number
	 * is centred 125 units right of it; both are vertically centred on the card.
	 */
	public void setDiamondNum(int pNum) {
		mDiamondNum.setNum("" + pNum);
		mDiamondNum.setX(mScoringCardSprite.getCentreX() - 55);
		mDiamondNum.setCentrePositionY(mScoringCardSprite.getCentreY());
	}

	public void setPowerNum(int pNum) {
		mPower.setNum("" + pNum);
		mPower.setCentrePositionX(mScoringCardSprite.getCentreX() + 125);
		mPower.setCentrePositionY(mScoringCardSprite.getCentreY());
	}

	/**
	 * pNum 1 adds one star, 2 adds two, and any other value (0 or above 3 included) adds all
	 * three. Stars are only created here, so this must run before the title animation ends or the
	 * chain in animationListener finds no star to show. Each call also credits the player again
	 * through awardValue.
	 */
	public void createStar(int pNum,int pDiamondValue) {
		if(pNum == 1){
			initStarPosition(1, -57, 138);
		}else if(pNum == 2){
			initStarPosition(1, -57, 138);
			initStarPosition(2, -104, 7);
		}else {
			initStarPosition(1, -57, 138);
			initStarPosition(2, -104, 7);
			initStarPosition(3, -55, 157);
			
		}
		
		//胜利之后给玩家计算钻石
		awardValue(pDiamondValue);
	}
	
	/**
	 * pX becomes the sprite's second constructor coordinate and pY the horizontal offset from the
	 * looping title's centre. Star 1 goes left (centre minus 138), stars 2 and 3 go right (plus 7
	 * and plus 157). Unknown star numbers create nothing.
	 */
	private void initStarPosition(int pWhichStar, float pX, float pY) {
		if(pWhichStar == 1){
			mOneStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_1", mGameScene);
			mOneStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() - pY);
			mOneStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mOneStarAnimated);
		}else if(pWhichStar == 2){
			mTwoStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_2", mGameScene);
			mTwoStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() + pY);
			mTwoStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mTwoStarAnimated);
		}else if(pWhichStar == 3){
			mThreeStarAnimated = new PackerAnimatedSpineSprite(0, pX, "shengli_shengli2_xing_4", mGameScene);
			mThreeStarAnimated.setCentrePositionX(mSuccessTitleXunhuanAnimated.getCentreX() + pY);
			mThreeStarAnimated.setDisplay(false);
			mContentGroup.attachChild(mThreeStarAnimated);
		}
		
	}

	/**
	 * Only end is used: when the one-shot title finishes, the looping title appears and star 1
	 * starts, chaining into oneStarAnimationListener.
	 */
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
			mSuccessTitleXunhuanAnimated.setDisplay(true);
			
			// A null check covers the case where createStar has not been called.
			if(mOneStarAnimated != null){
				mOneStarAnimated.setDisplay(true);
				mOneStarAnimated.animate(false, null, oneStarAnimationListener);
			}
		}
	};
	
	/**
	 * Once star 1 finishes, star 2 starts if it exists; with one star the chain stops here.
	 */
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
			if(mTwoStarAnimated != null){
				mTwoStarAnimated.setDisplay(true);
				mTwoStarAnimated.animate(false, null, twoStarAnimationListener);
			}
		}
	};
	
	/**
	 * Once star 2 finishes, the crown and star 3 appear only when three stars were earned. Star 3
	 * has no listener, ending the chain.
	 */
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
			if(mThreeStarAnimated != null){
				showCrown();
				mThreeStarAnimated.setDisplay(true);
				mThreeStarAnimated.animate(false);
			}
		}
	};

	private void showCrown() {
		mCrownSprite.setDisplay(true);
		// Fades the crown from fully transparent to opaque over one unit of modifier time.
		AlphaModifier step = new AlphaModifier(1f, 0f, 1f);
		mCrownSprite.registerEntityModifier(step);
	}
	
	/**
	 * 胜利之后给玩家体力和钻石
	 */
	private void awardValue(int pDiamondValue) {
		//固定体力是1点
		mGetPowerNum = 1;
		// One to three diamond levels give 6, 12 or 18 diamonds. Any other value keeps the
		// previous mGetDiamondsNum, which is 0 on the first call.
		if(pDiamondValue==1){
			mGetDiamondsNum = 6 ;
		}else if(pDiamondValue==2){
			mGetDiamondsNum = 12 ;
		}else if(pDiamondValue==3){
			mGetDiamondsNum = 18;
		}
	
		setDiamondNum(mGetDiamondsNum);
		setPowerNum(mGetPowerNum);
		
		//给玩家数据钻石做累加
		int totalDiamondNum = DataUtil.getPlayerDiamond(getActivity()) + mGetDiamondsNum; 
	    DataUtil.setPlayerDiamond(getActivity(), totalDiamondNum);
		    
		//给玩家体力做累加，累加前做判断，如果体力已经是最大值，则不给累加
		int totalPowerNum = DataUtil.getPowerTotalNum(getActivity());
		// Power grows by one only while below 5: a total of 4 becomes 5, and 5 or more is written
		// back unchanged.
		if(totalPowerNum < 5){
			totalPowerNum += mGetPowerNum;
		}
		DataUtil.setPowerTotalNum(getActivity(), totalPowerNum);
	}

	@Override
	public void show() {

		// Pop-in effect: scale 0.3 to 1.1, back to 0.8, then settle at 1.0, in three steps of 0.1
		// each, started before the dialog is shown.
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
		mContentGroup.registerEntityModifier(sem);
		super.show();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// The click sound plays for any button routed here; only the menu button triggers an
		// action.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if(mBackToMenuBtn == pButtonSprite){
			Vo_Player vo_Player = mGameScene.getVo_Player();
			SceneBundle bundle = new SceneBundle();
			int intLevel = Integer.parseInt(vo_Player.getLevelStr());
			// The same unlock check as initLevel, but with strict bounds here, so levels 2, 5, 8,
			// 11 and 14 match no branch. Since initLevel already ran at construction, this usually
			// finds the next level open and changes nothing.
			if(intLevel<2){
				int currentOneBranchLevel = DataUtil.getBranchOneLevelOpen(getActivity());
				if(currentOneBranchLevel-intLevel<=0){
					//下一关尚未解锁时才解锁
					intLevel=intLevel+1;		
					DataUtil.setBranchOneLevelOpen(getActivity(), intLevel);
				}
			}else if(intLevel>2&&intLevel<5){
				int currentTwoBranchLevel = DataUtil.getBranchTwoLevelOpen(getActivity());
				if(currentTwoBranchLevel-intLevel<=0){
					//下一关尚未解锁时才解锁
					intLevel=intLevel+1;		
					DataUtil.setBranchTwoLevelOpen(getActivity(), intLevel);
				}
			}else if(intLevel>5&&intLevel<8){
				int currentThreeBranchLevel = DataUtil.getBranchThreeLevelOpen(getActivity());
				if(currentThreeBranchLevel-intLevel<=0){
					//下一关尚未解锁时才解锁
					intLevel=intLevel+1;		
					DataUtil.setBranchThreeLevelOpen(getActivity(), intLevel);
				}	
			}else if(intLevel>8&&intLevel<11){
				int currentFourBranchLevel = DataUtil.getBranchFourLevelOpen(getActivity());
				if(currentFourBranchLevel-intLevel<=0){
					//下一关尚未解锁时才解锁
					intLevel=intLevel+1;		
					DataUtil.setBranchFourLevelOpen(getActivity(), intLevel);
				}
			}else if(intLevel>11&&intLevel<14){
				int currentFiveBranchLevel = DataUtil.getBranchFiveLevelOpen(getActivity());
				if(currentFiveBranchLevel-intLevel<=0){
					//下一关尚未解锁时才解锁
					intLevel=intLevel+1;		
					DataUtil.setBranchFiveLevelOpen(getActivity(), intLevel);
				}
			}
			vo_Player.setmIsAuto(false);
			// The player object goes to the level scene through the bundle. The scene key is
			// looked up from the player's theme.
			bundle.putObjectExtra(LevelScene.LEVELSCENE_BUNDLE_KEY, vo_Player);
			int scene_key = SceneMgr.getInstance().getGameSceneKey(mGameScene.getVo_Player().getTheme());
			SceneMgr.getInstance().startScene(mGameScene,scene_key, LevelScene.class, 1, bundle);
		}
	}

}
