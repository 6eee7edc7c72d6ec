/*
 * Builds the top bar of the level screen. The back, store, starter-pack and lucky-gift buttons sit
 * in a row from the left, the diamond bar is centred, and the power bar is right-aligned. The
 * layer is the click listener for its buttons. onClick matches the clicked sprite by identity and
 * either switches to the menu scene or opens a dialog on the scene's dialog layer. When the stored
 * guide flag is false, a GuideShade is shown on creation. Its button calls back into
 * onGuideButtonClick, which opens a TowerCardDialog. Both bar groups are exposed through getters.
 */
package com.talnovel.defender.level.layer;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.guide.GuideGiftDialog;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.entity.DiamondBarGroup;
import com.talnovel.defender.level.entity.PowerBarGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.HappyGiftDialog;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class LevelUiLayer extends BaseLevelLayer implements
		ButtonSprite.OnClickListener, GuideShade.OnGuideButtonClickCallback{

	private LevelScene mLevelScene;
	
	// 返回主菜单按钮
	private ScaleButtonSprite mBackToMenuButton;
	// 商店按钮
	private ScaleButtonSprite mStoreButton;
	// 反馈按纽
	private PackerButton fankuiButton;
	// 新手礼包按钮
	private ScaleButtonSprite mNewButton;
	// 幸运大奖按钮
	private ScaleButtonSprite mGiftButton;

	// 钻石币
	private DiamondBarGroup mDiamondBarGroup;
	// 体力
	private PowerBarGroup mPowerBarGroup;
	
	//新用户指引
	private GuideShade mGuideShade;

	public LevelUiLayer(LevelScene pLevelScene) {
		super(pLevelScene);

		mLevelScene = pLevelScene;
		
		
		mLevelScene.setmLevelUiLayer(this);

		init();
		
		// The shade is created only when the guide flag is unset. This layer is passed as the
		// callback, so the guide button reaches onGuideButtonClick.
		if(!DataUtil.getGuide(getActivity())){
			mGuideShade = new GuideShade(this);
			mGuideShade.show(0, 90, 133, "checkpoint_checkpoint_guide", this);
		}
	}

	private void init() {

		// 添加返回主菜单按钮
		mBackToMenuButton = new ScaleButtonSprite(7, 7, "comm_button_back",
				mVertexBufferObjectManager, this);
		attachChild(mBackToMenuButton);

		// 添加商店按钮
		mStoreButton = new ScaleButtonSprite(0, 0, "checkpoint_button_shop",
				mVertexBufferObjectManager, this);
		// Each button is placed 7 px to the right of the one before and vertically centred on the
		// back button, which is fixed at (7, 7).
		mStoreButton.setX(mBackToMenuButton.getRightX() + 7);
		mStoreButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mStoreButton);
		
		fankuiButton = new PackerButton(0, 0, "game_fankui",
				mVertexBufferObjectManager, this);
		fankuiButton.setX(mStoreButton.getRightX() + 7);
		fankuiButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		

		// 添加新手礼包按钮
		mNewButton = new ScaleButtonSprite(0, 0,
				"checkpoint_button_xslb", mVertexBufferObjectManager, this);
		// Placed after the store button, and the gift button follows it.
		mNewButton.setX(mStoreButton.getRightX() + 7);
		mNewButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mNewButton);

		// 幸运大奖按钮
		mGiftButton = new ScaleButtonSprite(0, 0,
				"checkpoint_button_new_gift", mVertexBufferObjectManager, this);
		mGiftButton.setX(mNewButton.getRightX() + 7);
		mGiftButton.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mGiftButton);
		
		// 添加钻石Bar
		mDiamondBarGroup = new DiamondBarGroup(mLevelScene);
		// Centred horizontally on the layer and on the button row vertically.
		mDiamondBarGroup.setCentrePositionX(getCentreX());
		mDiamondBarGroup.setCentrePositionY(mBackToMenuButton.getCentreY());
		attachChild(mDiamondBarGroup);
		
		//添加体力Bar
		mPowerBarGroup = new PowerBarGroup(mLevelScene);
		// Aligned flush with the layer's right edge. Its Y position is not set here.
		mPowerBarGroup.setRightPositionX( getWidth() );
		attachChild(mPowerBarGroup);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// The click sound plays for every button routed here, before the button is matched.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");

		// Buttons are matched by reference against the stored fields. A sprite that matches none
		// of them only plays the sound.
		if (pButtonSprite == mBackToMenuButton) {

			SceneMgr.getInstance().startScene(mLevelScene, 1, MenuScene.class, 0);
		} else if (pButtonSprite == mStoreButton) {

			new StoreDialog(mLevelScene.getmLevelDialogLayer(), "").show();
		}else if(pButtonSprite == mNewButton){
			
			new GuideGiftDialog(mLevelScene.getmLevelDialogLayer()).show();
		}else if(pButtonSprite == mGiftButton){
			
			new HappyGiftDialog(mLevelScene.getmLevelDialogLayer()).show();
		}
	}

	public PowerBarGroup getmPowerBarGroup() {
		return mPowerBarGroup;
	}

	/**
	 * Returned so that callers can change the shown count through setDiamondTotalNum.
	 */
	public DiamondBarGroup getmDiamondBarGroup() {
		return mDiamondBarGroup;
	}

	@Override
	public void onGuideButtonClick() {
		// Runs when the guide shade's button is pressed, and opens the tower card dialog on the
		// scene's dialog layer.
		new TowerCardDialog(mLevelScene.getmLevelDialogLayer(), 1, 1, false).show();
	}

	

}
