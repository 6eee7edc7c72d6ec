/*
 * Popup for buying stamina (hearts) with diamonds. It shows the diamonds the player owns, a row of
 * hearts for the stored stamina, and a price of 5 diamonds for 1 stamina, with confirm,
 * buy-diamonds and close buttons. All visible parts live in mContentGroup, which is centred and
 * animated by show and cancel. Confirm reads stamina and diamonds from DataUtil, stops at 5
 * stamina, subtracts 5 diamonds, stores both values and refreshes the hearts, plus the level bars
 * when the dialog is on a LevelScene. With too few diamonds it opens ShopDialog instead.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.res.RegionRes;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 体力弹出框
 *
 */
public class PowerDialog extends DialogGroup implements ButtonSprite.OnClickListener {
	
	/**
	 * The single container that gets the frame size, centring and the show/cancel animations.
	 */
	private PackerGroup mContentGroup;
	
	//关闭按钮
	private ScaleButtonSprite mCloseButton;
	
	//确认按钮（用钻石购买体力）
	private ScaleButtonSprite mConfirmButton;
	
	//购买钻石按钮
	private ScaleButtonSprite mBuyDiamondButton;
	
	//标题
	private PackerSprite mTitleSprite;
	
	//体力内容精灵
	private PackerSprite mContentSprite;
	
	//弹出背景图
    private PackerSprite mPowerBgSprite;
    
    //用户拥有的钻石数
    private NumberGroupStatic mOwnDiamondNumber;
    
    //显示体力
    private PackerGroup mPowerSpriteGroup;
    
    //显示体力（静态数字）
    private NumberGroupStatic mPowerNumber, mNeedDiamondNumber;
    
    /**
     * Non-null only when the parent's scene is a LevelScene.
     */
    private LevelScene mLevelScene;
    
    private EntityGroup mParent;
    
    private Scene mScene;
    
    //用户当前体力数
    private int mTotalPowerNum;

	public PowerDialog(EntityGroup pParent) {
		super(pParent);
		mParent = pParent;
		mScene = mParent.getScene();
		// On a LevelScene the dialog registers itself with the scene through setmPowerDialog.
		if(mScene instanceof LevelScene){
			mLevelScene = (LevelScene) mScene;
			mLevelScene.setmPowerDialog(this);
		}
		setIgnoreTouch(false);
		init();
	}

	private void init() {
		
		// The content group takes the width and height of the frame region.
		float[] sizes = RegionRes.getRegionSize("comm_frame_b");
		mContentGroup = new PackerGroup(sizes[0],sizes[1],mScene);
		mPowerBgSprite = new PackerSprite( "comm_frame_b", mVertexBufferObjectManager);
		mContentGroup.attachChild(mPowerBgSprite);
		mContentGroup.setWrapSize();
		
		//标题
		mTitleSprite = new PackerSprite(0, 20, "heart_title_word",
				mVertexBufferObjectManager);
		mTitleSprite.setCentrePositionX(mPowerBgSprite.getCentreX());
		mContentGroup.attachChild(mTitleSprite);
		
		//内容
		mContentSprite = new PackerSprite("heart_inner",
				mVertexBufferObjectManager);
		// Centred 23 below the frame's centre.
		mContentSprite.setCentrePosition(mPowerBgSprite.getCentreX(),
				mPowerBgSprite.getCentreY() + 23);
		mContentGroup.attachChild(mContentSprite);
		
		//关闭按钮
		mCloseButton = new ScaleButtonSprite(0, 23, "comm_redbutton_shut",
				mVertexBufferObjectManager, this);
		// The close button's right edge sits 25 inside the frame's right edge, at y = 23.
		mCloseButton.setRightPositionX(mPowerBgSprite.getRightX() - 25);
		mContentGroup.attachChild(mCloseButton);
		
		//拥有的钻石数
		mOwnDiamondNumber = new NumberGroupStatic(0, 0, "game_top_number", 0,
				mScene);
		mContentGroup.attachChild(mOwnDiamondNumber);
		// The stored diamond count is read once here; buyPower and setCurrentDiamondNum are the
		// later updates.
		int ownDiamondNum = DataUtil.getPlayerDiamond(getActivity());
		// Must come after mContentSprite is created, because setCurrentDiamondNum positions the
		// number relative to it.
		setCurrentDiamondNum(ownDiamondNum);
		
		//购买钻石按钮
		mBuyDiamondButton = new ScaleButtonSprite(0, 0, "comm_button_pay_m",
				mVertexBufferObjectManager, this);
		mBuyDiamondButton.setX(mPowerBgSprite.getCentreX() - 69);
		// This relies on the diamond number already being positioned by the call above.
		mBuyDiamondButton.setCentrePositionY(mOwnDiamondNumber.getCentreY());
		mContentGroup.attachChild(mBuyDiamondButton);
		
		//需要钻石数
		PackerSprite diamondXSprite = new PackerSprite("heart_number_x", mVertexBufferObjectManager);
		diamondXSprite.setX(mBuyDiamondButton.getX()-1);
		diamondXSprite.setY(159);
		mContentGroup.attachChild(diamondXSprite);
		
		mNeedDiamondNumber = new NumberGroupStatic("heart_number",
				mScene);
		// The displayed price "5" matches the literal cost in buyPower, so change both together.
		mNeedDiamondNumber.setNum("5");
		mNeedDiamondNumber.setX(diamondXSprite.getRightX() - 3);
		mNeedDiamondNumber.setCentrePositionY(diamondXSprite.getCentreY() + 3);
		mContentGroup.attachChild(mNeedDiamondNumber);
		
		//需要体力数
		PackerSprite powerXSprite = new PackerSprite("heart_number_x", mVertexBufferObjectManager);
		powerXSprite.setX(mPowerBgSprite.getCentreX()+146);
		powerXSprite.setY(159);	
		mContentGroup.attachChild(powerXSprite);
		
		mPowerNumber = new NumberGroupStatic("heart_number", mScene);
		// The displayed "1" matches the single stamina that buyPower adds.
		mPowerNumber.setNum("1");
		mPowerNumber.setX(powerXSprite.getRightX() - 3);
		mPowerNumber.setCentrePositionY(powerXSprite.getCentreY() + 3);
		mContentGroup.attachChild(mPowerNumber);
		
		//确认按钮
		mConfirmButton = new ScaleButtonSprite(0, 0, "checkpoint_confirm_btn",
				mVertexBufferObjectManager, this);
		mConfirmButton.setCentrePositionX(mPowerBgSprite.getCentreX());
		// The button's bottom is 15 below the frame's bottom, so it overhangs the frame.
		mConfirmButton.setBottomPositionY(mPowerBgSprite.getBottomY() + 15);
		mContentGroup.attachChild(mConfirmButton);
		
		//显示体力
		mPowerSpriteGroup = new PackerGroup(0, 0, 163,23, mScene);
		mPowerSpriteGroup.setX(mBuyDiamondButton.getRightX() + 32);
		mPowerSpriteGroup.setCentrePositionY(mBuyDiamondButton.getCentreY());
		mContentGroup.attachChild(mPowerSpriteGroup);
		
		//整个弹出框的位置放在中心
		mContentGroup.setCentrePosition(getWidthHalf(), getHeightHalf());	
		attachChild(mContentGroup);	
	
		// Runs last because it uses mPowerSpriteGroup and mConfirmButton.
		initPower();
	}
	
	/**
	 * 显示体力
	 */
	public void initPower() {
		// Clearing first stops a rebuild from stacking duplicate hearts. Hearts are placed 34
		// apart; for example, stamina 3 gives x = 0, 34, 68. Zero or negative stamina leaves the
		// group empty.
		mPowerSpriteGroup.detachChildren();
		
		mTotalPowerNum = DataUtil.getPowerTotalNum(getActivity());
		
		// This call can only disable the confirm button; nothing re-enables it.
		setConfirmBtnStatus();
		
		float nextX = 34;
		if(mTotalPowerNum > 0){
			for(int i = 0; i< mTotalPowerNum; i++){
				PackerSprite powerSprite = new PackerSprite(
						"heart_inner_heart",
						mVertexBufferObjectManager);
				powerSprite.setX(i*nextX);
				mPowerSpriteGroup.attachChild(powerSprite);
			}
		}
	}
	
	/**
	 * 购买体力 
	 */
	private void buyPower(){
		// Re-read from storage, so values changed elsewhere are respected.
		mTotalPowerNum = DataUtil.getPowerTotalNum(getActivity());
		// At 5 or more stamina the click does nothing, with no sound and no shop.
		if(mTotalPowerNum < 5){
			int ownDiamondNum = DataUtil.getPlayerDiamond(getActivity());
			// Example: with 12 diamonds, lessDiamondNum = 7, stamina goes from 3 to 4, and both
			// values are stored. With 4 diamonds the result is -1, so nothing is stored and the
			// shop opens.
			int lessDiamondNum = ownDiamondNum - Integer.parseInt("5");
			if(lessDiamondNum >= 0){
				AudRes.playSound("mfx/Items_BuyItem.mp3");
				mTotalPowerNum ++;
				//拥有的总体力
				DataUtil.setPowerTotalNum(getActivity(), mTotalPowerNum);
				//剩余的钻石数
				DataUtil.setPlayerDiamond(getActivity(), lessDiamondNum);
				// Sets only the text; unlike setCurrentDiamondNum, it does not re-centre the
				// number.
				mOwnDiamondNumber.setNum(lessDiamondNum+"");
				// Rebuilds the hearts from the stamina value just stored.
				initPower();
				
				upDimaondNumPowerNum(lessDiamondNum,mTotalPowerNum);
				
				setConfirmBtnStatus();
			} else{
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				//弹出支付框
				new ShopDialog(mParent,true).show();
			}
		}
	}
	
	/**
	 * 设置当前拥有的钻石数
	 * 
	 * @param pNum
	 */
	public void setCurrentDiamondNum(int pNum) {
		// Re-centres after setting the text, since a different digit count can change the width.
		// The centre is 107 left of and 77 below the content sprite's centre.
		mOwnDiamondNumber.setNum(pNum+"");
		mOwnDiamondNumber.setCentrePositionX(mContentSprite.getCentreX() - 107);
		mOwnDiamondNumber.setCentrePositionY(mContentSprite.getCentreY() + 77);	
	}
	
	@Override
	public void show() {
		//显示缩放动画
		ScaleModifier in1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		// Three 0.1 s steps scale 0.3 → 1.1 → 0.8 → 1.0, a 0.3 s bounce, registered before
		// super.show.
		ScaleModifier in2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier in3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		SequenceEntityModifier sem = new SequenceEntityModifier(in1, in2, in3);
		mContentGroup.registerEntityModifier(sem);
		
		super.show();
	}
	
	@Override
	public void cancel() {
		//消失缩放动画
		ScaleModifier out1 = new ScaleModifier(0.3f, 1.0f, 0.0f);
		// Scale 1 → 0 over 0.3 s and alpha 1 → 0 over 0.2 s run in parallel. The real cancel waits
		// for modifierListener, so the dialog stays attached while it fades.
		AlphaModifier out2 = new AlphaModifier(0.2f, 1, 0);
		
		ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, out1, out2);
		mContentGroup.registerEntityModifier(pem);	
	}
	
    private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// The qualified super call reaches DialogGroup's cancel; calling this class's cancel
			// would only start the animation again.
			PowerDialog.super.cancel();
		}
	};

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pButtonSprite == mCloseButton){
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			// mLevelScene is null when the dialog is not on a LevelScene; then there is no tower
			// panel to re-enable.
			if(mLevelScene != null && mLevelScene.getmTowerRreadyGroup() != null){
				mLevelScene.getmTowerRreadyGroup().setStartBtnEnable();
			}
			cancel();
		} else if(pButtonSprite == mBuyDiamondButton){
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			// Opens the shop on the same parent, leaving this dialog open underneath.
			new ShopDialog(mParent,true).show();
		} else if(pButtonSprite == mConfirmButton){
			//购买体力
			buyPower();
		}
	}
	
	/**
	 * 更新关卡页面的钻石数、体力数（底栏）
	 * 
	 * @param pLessDiamondNum
	 * @param pTotalPowerNum
	 */
	private void upDimaondNumPowerNum(int pLessDiamondNum, int pTotalPowerNum) {
		// The level's bottom bars exist only on a LevelScene. addPower adds one stamina to the
		// bar, matching the single stamina bought.
		if(mScene instanceof LevelScene){
			((LevelScene)mScene).getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(pLessDiamondNum);
			((LevelScene)mScene).getmLevelUiLayer().getmPowerBarGroup().addPower();
		}
	}
	
	private void setConfirmBtnStatus() {
		// At 5 or more stamina the button switches to tile 1 and is disabled.
		if(mTotalPowerNum >= 5){
			mConfirmButton.setCurrentTileIndex(1);
			mConfirmButton.setEnabled(false);
		}
	}
}
