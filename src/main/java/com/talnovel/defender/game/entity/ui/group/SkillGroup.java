/*
 * Runs the bottom bar of three consumable skill buttons (heart, ice, fireball) in a game scene.
 * Counts are loaded once from DataUtil, then kept in memory, and each button gets a badge that
 * shows either the count or a plus sign. A click on a button whose cooldown mesh allows pressing
 * does one of two things: if the count is above zero, it spends one item, opens that skill's
 * dialog and, unless the count hit zero, starts the cooldown. At zero it pauses the fight layer
 * and opens the store. Callers persist counts with saveAllPropNum and freeze cooldowns with
 * setCDStatus.
 */
package com.talnovel.defender.game.entity.ui.group;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.color.Color;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.entity.skill.AddBloodDialog;
import com.talnovel.defender.game.entity.skill.FireAttackDialog;
import com.talnovel.defender.game.entity.skill.SlowDownDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.CDMesh;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.LogKlw;

public class SkillGroup extends PackerGroup implements ButtonSprite.OnClickListener, GameConstant {

	/**
	 * onClick and addPropNumSprite compare against these by reference to pick which skill a button
	 * belongs to.
	 */
	private ScaleButtonSprite mHeartButton;
	private ScaleButtonSprite mIceButton;
	private ScaleButtonSprite mFireBallButton;
	
	
	/**
	 * For each skill, the plus sprite and the number group are toggled so that one shows when the
	 * count is zero and the other when it is above zero.
	 */
	private PackerSprite mAddFireBallPropPlus;
	private PackerSprite mAddIcePropPlus;
	private PackerSprite mAddHeartPropPlus;
	private NumberGroupStatic mFireBallNum;
	private NumberGroupStatic mIceNum;
	private NumberGroupStatic mHeartNum;
	
	private int mCurrentFireBallNum;    //玩家当前持有的火球道具的数量
	private int mCurrentIceNum;         //冰控道具
	private int mCurrentHeartNum;       //补血道具
	
	private CDMesh mFireBallCDMesh;     //火球cd冷却背景显示
	private CDMesh mIceCDMesh;          //冰控cd冷却背景显示
	private CDMesh mHeartCDMesh;        //补血道具冷却背景显示
	
	private GameScene mGameScene;
	
	public SkillGroup(GameScene pGameScene) {
		super(pGameScene);
		// Assigned before init because addPropNumSprite builds its badge groups and number sprites
		// from this scene.
		mGameScene = pGameScene;
		init();
		
		// Called after init so the wrapped size covers every button, mesh and badge attached
		// there.
		setWrapSize();
	}
	
	private void init() {
		// The only read of stored counts; after this, clicks change the fields and only zero
		// counts or saveAllPropNum write back.
		mCurrentFireBallNum = DataUtil.getPlayerFireBallPropNum(getActivity());  //获取玩家当前火球道具, 冰控道具, 补血道具数量
		mCurrentIceNum = DataUtil.getPlayerIcePropNum(getActivity());
		mCurrentHeartNum = DataUtil.getPlayerHeartPropNum(getActivity());
		
		
		mHeartButton = new ScaleButtonSprite(-20, 0, "game_bottom_button_item_jiaxue", mVertexBufferObjectManager, this);
		mHeartButton.setScaleNum(0.97f);
		attachChild(mHeartButton);
		
		mIceButton = new ScaleButtonSprite(0, 0, "game_bottom_button_item_jiansu", mVertexBufferObjectManager, this);
		// Buttons are chained left to right with a 13-pixel gap: if the heart button were 80 wide
		// at x -20, the ice button would start at 73.
		mIceButton.setX(mHeartButton.getRightX() + 13);
		mIceButton.setScaleNum(0.97f);
		attachChild(mIceButton);
		
		mFireBallButton = new ScaleButtonSprite(0, 0, "game_bottom_button_item_huoyu", mVertexBufferObjectManager, this);
		mFireBallButton.setX(mIceButton.getRightX() + 13);
		mFireBallButton.setScaleNum(0.97f);
		attachChild(mFireBallButton);
		
		
		// Must run after the buttons exist, since each mesh is sized from half of its button's
		// width.
		addFireBallCDMesh();
		addIceCDMesh();
		addHeartCDMesh();
		
		addPropNumSprite(mFireBallButton);     //添加道具综合数量精灵
		addPropNumSprite(mIceButton);
		addPropNumSprite(mHeartButton);
	}
	
	

	
	/**
	 * 添加道具综合数量显示
	 * 
	 */
	private void addPropNumSprite(ScaleButtonSprite pProp) {
		
		PackerGroup propNumGroup = new PackerGroup(mGameScene);
		PackerSprite propNumBg = new PackerSprite("game_bottom_button_item_number_frame", mVertexBufferObjectManager);
		propNumGroup.attachChild(propNumBg);                                               //道具数量底框
		propNumGroup.setWrapSize();
				
		// A button other than the three gets only the bare frame, with no plus or number.
		if (pProp == mFireBallButton) {
			
			mAddFireBallPropPlus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);   //添加加号
			mAddFireBallPropPlus.setCentrePosition(propNumBg.getCentreX(), propNumBg.getCentreY());
			propNumGroup.attachChild(mAddFireBallPropPlus);
			
			mFireBallNum = new NumberGroupStatic("checkpoint_heart_number", mGameScene);   //添加道具当前持有数量
			// The plus and number must already be constructed here, because setFireBallPropNum
			// touches both when the count is above zero.
			setFireBallPropNum(mCurrentFireBallNum);
			propNumGroup.attachChild(mFireBallNum);
			
			// With a zero count the setter leaves visibility untouched, so this branch is what
			// shows the plus and hides the digit.
			if (mCurrentFireBallNum == 0) {   //0个则显示付费框, 隐藏显示数字
				mAddFireBallPropPlus.setVisible(true);
				mFireBallNum.setVisible(false);
			}
		} else if (pProp == mIceButton) {
			mAddIcePropPlus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);   //添加加号
			mAddIcePropPlus.setCentrePosition(propNumBg.getCentreX(), propNumBg.getCentreY());
			propNumGroup.attachChild(mAddIcePropPlus);
			
			mIceNum = new NumberGroupStatic("checkpoint_heart_number", mGameScene);   //添加道具当前持有数量
			setIcePropNum(mCurrentIceNum);
			propNumGroup.attachChild(mIceNum);
			
			if (mCurrentIceNum == 0) {   //0个则显示付费框, 隐藏显示数字
				mAddIcePropPlus.setVisible(true);
				mIceNum.setVisible(false);
			}
		} else if (pProp == mHeartButton) {
			mAddHeartPropPlus = new PackerSprite("game_bottom_button_item_pay", mVertexBufferObjectManager);   //添加加号
			mAddHeartPropPlus.setCentrePosition(propNumBg.getCentreX(), propNumBg.getCentreY());
			propNumGroup.attachChild(mAddHeartPropPlus);
			
			mHeartNum = new NumberGroupStatic("checkpoint_heart_number", mGameScene);   //添加道具当前持有数量
			setHeartPropNum(mCurrentHeartNum);
			propNumGroup.attachChild(mHeartNum);
			
			if (mCurrentHeartNum == 0) {   //0个则显示付费框, 隐藏显示数字
				mAddHeartPropPlus.setVisible(true);
				mHeartNum.setVisible(false);
			}
		}
		
		// Centres the badge horizontally on the button's right edge, so it overlaps the button's
		// corner.
		propNumGroup.setCentrePositionX(pProp.getRightX());
		
		attachChild(propNumGroup);
			
	}
	
	
	
	/**
	 * 设置剩余火球道具数量
	 * 
	 */
	public void setFireBallPropNum(int pNum) {
		// A zero or negative argument does not change the stored count; the text is still redrawn
		// from the current field, which callers must already have updated.
		if (pNum > 0) {
			mCurrentFireBallNum = pNum;
			
			mAddFireBallPropPlus.setVisible(false);   //显示当前剩余道具数量
			mFireBallNum.setVisible(true);
		}
		mFireBallNum.setNum(""+mCurrentFireBallNum);
		// Re-centred after every setNum, so digit strings of different widths stay centred on the
		// same point in the badge.
		mFireBallNum.setCentrePosition(13, 13);
	}
	
	/**
	 * 设置剩余冰控道具数量
	 * 
	 */
	public void setIcePropNum(int pNum) {
		if (pNum > 0) {
			mCurrentIceNum = pNum;
			
			mAddIcePropPlus.setVisible(false);   //显示当前剩余道具数量
			mIceNum.setVisible(true);
		}
		mIceNum.setNum(""+mCurrentIceNum);
		mIceNum.setCentrePosition(13, 13);
	}
	
	/**
	 * 设置剩余补血道具数量
	 * 
	 */
	public void setHeartPropNum(int pNum) {
		if (pNum > 0) {
			mCurrentHeartNum = pNum;
			
			mAddHeartPropPlus.setVisible(false);   //显示当前剩余道具数量
			mHeartNum.setVisible(true);
		}
		mHeartNum.setNum(""+mCurrentHeartNum);
		mHeartNum.setCentrePosition(13, 13);
	}
	

	private void addFireBallCDMesh() {
		mFireBallCDMesh = new CDMesh(mFireBallButton.getWidthHalf(), mVertexBufferObjectManager);
		mFireBallCDMesh.setColor(Color.BLACK);
		mFireBallCDMesh.setScale(0.95f);
		// Fireball and ice use a cd count of 15, heart uses 10.
		mFireBallCDMesh.setCdTimes(15);
		mFireBallCDMesh.setAlpha(0.3f);
		attachChild(mFireBallCDMesh);
		// Hidden until showCD places it over the button.
		mFireBallCDMesh.setVisible(false);
		
		// While isRealPress is true, onClick accepts the button; showCD clears it to block further
		// clicks.
		mFireBallCDMesh.setRealPress(true);
	}
	
	private void addIceCDMesh() {
		mIceCDMesh = new CDMesh(mIceButton.getWidthHalf(), mVertexBufferObjectManager);
		mIceCDMesh.setColor(Color.BLACK);
		mIceCDMesh.setScale(0.95f);
		mIceCDMesh.setCdTimes(15);
		mIceCDMesh.setAlpha(0.3f);
		attachChild(mIceCDMesh);
		mIceCDMesh.setVisible(false);
		
		mIceCDMesh.setRealPress(true);
	}

	private void addHeartCDMesh() {
		mHeartCDMesh = new CDMesh(mHeartButton.getWidthHalf(), mVertexBufferObjectManager);
		mHeartCDMesh.setColor(Color.BLACK);
		mHeartCDMesh.setScale(0.95f);
		mHeartCDMesh.setCdTimes(10);
		mHeartCDMesh.setAlpha(0.3f);
		attachChild(mHeartCDMesh);
		mHeartCDMesh.setVisible(false);
		
		mHeartCDMesh.setRealPress(true);
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The click sound plays even when the press is ignored because a cooldown is running.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		
		// A button in cooldown matches none of the branches, so the click does nothing beyond the
		// sound.
		if (pButtonSprite == mHeartButton && mHeartCDMesh.isRealPress()) {
			
			LogKlw.d("---onClick---1");
			if (mCurrentHeartNum > 0) {   //道具数量大于0则启用
				showHeart(pButtonSprite);
			} else {
				showStoreDialog("prop_heart");
			}
		} else if (pButtonSprite == mIceButton && mIceCDMesh.isRealPress()) {
			if (mCurrentIceNum > 0) {   //道具数量大于0则启用
				showIce(pButtonSprite);
			} else {
				showStoreDialog("prop_ice");
			}
		} else if (pButtonSprite == mFireBallButton && mFireBallCDMesh.isRealPress()) {
			if (mCurrentFireBallNum > 0) {   //道具数量大于0则启用
				showFireBall(pButtonSprite);
			}else {
				showStoreDialog("prop_fireball");
			}
		}
	}
	
	
	
	private void showStoreDialog(String pPropName) {
		// The fight layer is paused before the store opens, so the game does not keep updating
		// behind the dialog.
		mGameScene.getGameFightLayer().setPauseMenuDialogPause(true); //暂停后台更新
		StoreDialog storeDialog = new StoreDialog(mGameScene.getGameDialogLayer(), pPropName);
		storeDialog.show();
	}
	
	
	
	/**
	 * 使用火球的逻辑显示
	 * 
	 */
	private void showFireBall(ButtonSprite pButtonSprite) {
		// The caller has checked the count is above zero, so this never goes below zero.
		mCurrentFireBallNum--;
		setFireBallPropNum(mCurrentFireBallNum);		//显示剩余道具数量
		if (mCurrentFireBallNum == 0) {                 //当前剩余道具数量为0
			// The zero is written to storage at once; other counts are written only by
			// saveAllPropNum.
			DataUtil.setPlayerFireBallPropNum(getActivity(), 0);  //保留数据记录, 如果当前还在同一局, 则保留数据持久化
			mFireBallNum.setVisible(false);                       //隐藏当前剩余道具数量
			// No cooldown starts for the last item, so the next click on this button goes straight
			// to the store.
			mAddFireBallPropPlus.setVisible(true);                //显示加号购买兑换
			new FireAttackDialog(mGameScene).show();
			
		} else {   //道具剩余量大于0   则开启cd屏幕效果
			setFireBallPropNum(mCurrentFireBallNum);    //当道具剩余量等于0的时候不显示数字, 则不需要重新设
			// Only this branch starts a cooldown; the dialog is shown in both branches.
			showCD(mFireBallCDMesh, pButtonSprite);
			new FireAttackDialog(mGameScene).show();
		}
	}
	
	/**
	 * 减速道具
	 * 
	 */
	private void showIce(ButtonSprite pButtonSprite) {
		mCurrentIceNum--;
		setIcePropNum(mCurrentIceNum);		//显示剩余道具数量
		if (mCurrentIceNum == 0) {                 //当前剩余道具数量为0
			DataUtil.setPlayerIcePropNum(getActivity(), 0);  //保留数据记录, 如果当前还在同一局, 则保留数据持久化
			mIceNum.setVisible(false);                       //隐藏当前剩余道具数量
			mAddIcePropPlus.setVisible(true);                //显示加号购买兑换
			new SlowDownDialog(mGameScene).show();
		} else {   //道具剩余量大于0   则开启cd屏幕效果
			setIcePropNum(mCurrentIceNum);    //当道具剩余量等于0的时候不显示数字, 则不需要重新设
			showCD(mIceCDMesh, pButtonSprite);
			new SlowDownDialog(mGameScene).show();
		}
	}
	
	/**
	 * 增命道具
	 * 
	 */
	private void showHeart(ButtonSprite pButtonSprite) {
		mCurrentHeartNum--;
		setHeartPropNum(mCurrentHeartNum);		//显示剩余道具数量
		if (mCurrentHeartNum == 0) {                 //当前剩余道具数量为0
			DataUtil.setPlayerHeartPropNum(getActivity(), 0);  //保留数据记录, 如果当前还在同一局, 则保留数据持久化
			mHeartNum.setVisible(false);                       //隐藏当前剩余道具数量
			mAddHeartPropPlus.setVisible(true);                //显示加号购买兑换
			new AddBloodDialog(mGameScene).show();
		} else {   //道具剩余量大于0   则开启cd屏幕效果
			setHeartPropNum(mCurrentHeartNum);    //当道具剩余量等于0的时候不显示数字, 则不需要重新设
			showCD(mHeartCDMesh, pButtonSprite);
			new AddBloodDialog(mGameScene).show();
		}
	}
	
	
	private void showCD(CDMesh pCDMesh, ButtonSprite pButtonSprite) {
		// Turning off realPress here is what makes onClick ignore this button until the mesh
		// allows pressing again.
		pCDMesh.setRealShow(true);
		pCDMesh.setRealPress(false);
		// Placed at the button's own position so the darkened mesh covers the button it belongs
		// to.
		pCDMesh.setPosition(pButtonSprite.getX(), pButtonSprite.getY());
		pCDMesh.setVisible(true);
		pCDMesh.startCD();
	}
	
	
	
	
	/**
	 * 保存所有的数据信息
	 * 
	 */
	public void saveAllPropNum() {
		// Writes the in-memory counts, including items spent since the last write, overwriting
		// whatever init loaded.
		DataUtil.setPlayerFireBallPropNum(getActivity(), mCurrentFireBallNum);
		DataUtil.setPlayerIcePropNum(getActivity(), mCurrentIceNum);
		DataUtil.setPlayerHeartPropNum(getActivity(), mCurrentHeartNum);
	}
	
	
	public void setCDStatus(boolean pFlag) {
		// The same flag is passed to all three meshes, so every running cooldown pauses or resumes
		// together.
		mFireBallCDMesh.setPause(pFlag);
		mIceCDMesh.setPause(pFlag);
		mHeartCDMesh.setPause(pFlag);
	}
	
	
	//---------------- get ----------------------
	
	public int getmCurrentFireBallNum() {
		// Returns the in-memory count, which can differ from storage until saveAllPropNum runs.
		return mCurrentFireBallNum;
	}

	public int getmCurrentIceNum() {
		return mCurrentIceNum;
	}

	public int getmCurrentHeartNum() {
		return mCurrentHeartNum;
	}
	
	
	

}
