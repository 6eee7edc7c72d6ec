/*
 * Builds the top bar of the game scene: a background, three buttons laid out right to left from
 * its right edge, a current/total wave counter, and gold and diamond counters. The constructor
 * registers the bar with the scene through setmUpBar and then builds every sprite. The setters
 * rewrite a number and re-centre it against its background, since the digit count changes its
 * width. Clicks open a PauseDialog, toggle the fight layer's pause while hiding the wave numbers,
 * or switch its time scale between 1.5 and 1.0.
 */
package com.talnovel.defender.game.entity.ui;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.dialog.PauseDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

public class UpBar extends PackerGroup implements ButtonSprite.OnClickListener{

	private PackerSprite mBackground;
	private GameScene mGameScene;
	
	private ScaleButtonSprite mMenuSprite;
	private ScaleButtonSprite mPauseStartSprite;
	private ScaleButtonSprite mAcceleratedSprite;
	private PackerAnimatedSprite mWaveNumberSprite;//关卡波数logo
	private NumberGroupStatic mWaveNumber;//关卡波数
	private NumberGroupStatic mWaveTotalNumber;//关卡总波数
	private PackerSprite mGoldNumBgSprite;
	private PackerSprite mGoldSprite;
	private NumberGroupStatic mGoldNumber;//当前金币数
	private PackerSprite mDiamondNumBgSprite;
	private PackerSprite mDiamondSprite;
	private NumberGroupStatic mDiamondNumber;//当前钻石数
	
	/**
	 * True until the pause button pauses the game. Only the pause button flips it, and it picks
	 * tile index 0 or 1 for the pause button and the wave logo.
	 */
	private boolean mRunning = true;
	private Vo_Player mVo_Player;
	
	public UpBar(GameScene pGameScene){
		super(pGameScene);
		
		mGameScene = pGameScene;
		mGameScene.setmUpBar(this);
		mVo_Player = mGameScene.getVo_Player();
		setIgnoreTouch(false);
		// initView ends in setGoldNum, which calls mGameScene.getFightGroup().checkTipsUpdate(),
		// so the scene's fight group must exist before this bar is built. A null fight group would
		// throw a NullPointerException here.
		initView();
		setWrapSize();
	}
	
	private void initView(){
		/* top UI*/
		mBackground = new PackerSprite("game_top_bg",mVertexBufferObjectManager);
		attachChild(mBackground);
		
		mMenuSprite = new ScaleButtonSprite(0,0,"game_top_button_menu",mVertexBufferObjectManager,this);
		// The buttons are placed right to left: menu 45 px in from the background's right edge,
		// then pause and speed each 7 px left of the previous button's left edge. Each button is
		// placed from the one before it, so this order must be kept.
		mMenuSprite.setRightPositionX(mBackground.getRightX() - 45);
		attachChild(mMenuSprite);
		
		mPauseStartSprite = new ScaleButtonSprite(0,0,"game_top_button_pause",mVertexBufferObjectManager,this);
		mPauseStartSprite.setRightPositionX(mMenuSprite.getLeftX() - 7);
		attachChild(mPauseStartSprite);
		
		mAcceleratedSprite = new ScaleButtonSprite(0, 0, "game_top_button_speedup",mVertexBufferObjectManager,this);
		mAcceleratedSprite.setScaleNum(1);
		mAcceleratedSprite.setRightPositionX(mPauseStartSprite.getLeftX() - 7);
		attachChild(mAcceleratedSprite);
		
		mWaveNumberSprite = new PackerAnimatedSprite("game_top_word",mVertexBufferObjectManager);
		mWaveNumberSprite.setCentrePositionX(mBackground.getCentreX());
		mWaveNumberSprite.setCentrePositionY(mBackground.getCentreY() - 10);
		attachChild(mWaveNumberSprite);
		
		mWaveNumber = new NumberGroupStatic("game_top_number", 10, mGameScene);
		attachChild(mWaveNumber);
		
		mWaveTotalNumber = new NumberGroupStatic("game_top_number", 0, mGameScene);
		// The total wave number is drawn at 0.8 scale.
		mWaveTotalNumber.setScale(0.8f);
		attachChild(mWaveTotalNumber);
		
		mGoldNumBgSprite = new PackerSprite("game_ico_number_bg",mVertexBufferObjectManager);
		mGoldNumBgSprite.setX(mBackground.getX() + 49);
		mGoldNumBgSprite.setCentrePositionY(mBackground.getCentreY() - 9);
		attachChild(mGoldNumBgSprite);
		
		mGoldSprite = new PackerSprite("game_top_ico_money", mVertexBufferObjectManager); 
		mGoldSprite.setX(mGoldNumBgSprite.getX() - 11);
		mGoldSprite.setY(mGoldNumBgSprite.getY());
		attachChild(mGoldSprite);
		
		mGoldNumber = new NumberGroupStatic(0, 0, "game_top_number", 0, mGameScene);
		attachChild(mGoldNumber);
		
		mDiamondNumBgSprite = new PackerSprite("game_ico_number_bg",mVertexBufferObjectManager);
		// Placed 117 px right of the gold icon's right edge, so the gold icon must already be
		// positioned.
		mDiamondNumBgSprite.setX(mGoldSprite.getRightX() + 117);
		mDiamondNumBgSprite.setCentrePositionY(mGoldSprite.getCentreY() -3);
		attachChild(mDiamondNumBgSprite);
		
		mDiamondSprite = new PackerSprite("comm_single_diamond",mVertexBufferObjectManager);
		mDiamondSprite.setX(mDiamondNumBgSprite.getX() - 11);
		mDiamondSprite.setY(mDiamondNumBgSprite.getY());
		attachChild(mDiamondSprite);
		
		mDiamondNumber = new NumberGroupStatic(0, 0, "game_top_number", 0, mGameScene);
		// Called before attachChild, which works because setDiamondNum only sets the digits and
		// positions them against mDiamondNumBgSprite, and that sprite already exists.
		setDiamondNum(DataUtil.getPlayerDiamond(getActivity()));
		attachChild(mDiamondNumber);
		
		// Runs last because these setters position numbers against the wave logo and the
		// background. The first wave starts as "1" and shows as "01".
		setTotalWaveNum(mVo_Player.getLevelWavesNum());
		setWaveNum("1");
		setGoldNum(mVo_Player.getCoin());
	}
	/**
	 * 设置波数
	 * @param pNum
	 */
	public void setWaveNum(String pNum){
		// 不足两位时补0
		String pNumShow;
		// Pads to at least two characters: "7" becomes "07", while "12" and "123" stay as given. A
		// null pNum throws here.
		if(pNum.length() < 2){
			pNumShow = "0"+pNum;
		}else{
			pNumShow = pNum;
		}
		mWaveNumber.setNum(pNumShow);
		// The current wave sits 4 px right of the logo's left x, and the total wave is centred on
		// the logo. Both sit 10 px above the background's centre.
		mWaveNumber.setX(mWaveNumberSprite.getX() + 4);
		mWaveNumber.setCentrePositionY(mBackground.getCentreY() - 10);
	}
	/**
	 * 设置总波数
	 * @param pNum
	 */
	public void setTotalWaveNum(int pNum){
		String tip = "";
		// Same padding for an int: 5 shows as "05", 10 as "10".
		if(pNum < 10){
			tip = "0";
		}
		mWaveTotalNumber.setNum(tip+pNum);
		mWaveTotalNumber.setCentrePositionX(mWaveNumberSprite.getCentreX());
		mWaveTotalNumber.setCentrePositionY(mBackground.getCentreY() - 10);
	}
	/**
	 * 设置金币数
	 * @param pNum
	 */
	public void setGoldNum(int pNum){
        // No padding here; the number is re-centred on its background, shifted 7 px right.
        mGoldNumber.setNum(pNum + "");
		mGoldNumber.setCentrePositionX(mGoldNumBgSprite.getCentreX() + 7);
		mGoldNumber.setCentrePositionY(mGoldNumBgSprite.getCentreY());
		// Every gold change also asks the fight group to recheck its tips.
		mGameScene.getFightGroup().checkTipsUpdate();
	}
	/**
	 * 设置钻石数
	 * @param pNum
	 */
	public void setDiamondNum(int pNum){
        mDiamondNumber.setNum(pNum + "");
		mDiamondNumber.setCentrePositionX(mDiamondNumBgSprite.getCentreX() + 3);
		mDiamondNumber.setCentrePositionY(mDiamondNumBgSprite.getCentreY());
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Always returns true, so every touch that reaches the bar counts as handled.
		return true;
	}
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The click sound plays for every click, before the button is identified.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if(pButtonSprite == mMenuSprite){
			PauseDialog aPauseDialog = new PauseDialog(mGameScene.getGameDialogLayer());
			aPauseDialog.show();
		}
		else if(pButtonSprite == mPauseStartSprite){
			if (mRunning) {
				mRunning = false;
				mPauseStartSprite.setCurrentTileIndex(1);
				mWaveNumberSprite.setCurrentTileIndex(1);
				mGameScene.getGameFightLayer().setPauseButtonPause(true);
				setWaveNumShow(false);
			}
			else {
				mRunning = true;
				mPauseStartSprite.setCurrentTileIndex(0);
				mWaveNumberSprite.setCurrentTileIndex(0);
				mGameScene.getGameFightLayer().setPauseButtonPause(false);
				setWaveNumShow(true);
			}
		}else if(pButtonSprite == mAcceleratedSprite){
			// The speed state is read from the tile index rather than from a field: tile 0 means
			// normal speed, so a click selects tile 1 and a 1.5 time scale.
			if(mAcceleratedSprite.getCurrentTileIndex() == 0){
				mAcceleratedSprite.setCurrentTileIndex(1);
				mGameScene.getGameFightLayer().setTimeScale(1.5f);
			}else{
				mAcceleratedSprite.setCurrentTileIndex(0);
				mGameScene.getGameFightLayer().setTimeScale(1.0f);
			}
		}
	}
	
	/**
	 * Shows or hides the current and total wave numbers together, while the logo's tile changes in
	 * the click handler.
	 */
	private void setWaveNumShow(boolean pFlag){
		mWaveNumber.setVisible(pFlag);
		mWaveTotalNumber.setVisible(pFlag);
	}
	public ScaleButtonSprite getmPauseStartSprite() {
		return mPauseStartSprite;
	}
}
