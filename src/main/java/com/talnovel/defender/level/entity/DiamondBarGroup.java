/*
 * Shows the player's stored diamond count as a number centred on a background sprite, and opens
 * the shop when tapped. The constructor turns touch handling on and then builds the sprite and the
 * number. The count is read once from DataUtil during setup. After that it changes only through
 * setDiamondTotalNum. The touch handler shrinks the bar on press and restores it on release or
 * when the finger drags off. A release inside the bar opens a ShopDialog on the scene's dialog
 * layer.
 */
package com.talnovel.defender.level.entity;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class DiamondBarGroup extends PackerGroup{
	
	private PackerSprite mDiamondBarBgSprite;
	private NumberGroupStatic mDiamondTotalNum;
	
	private LevelScene mLevelScene;
	
	public DiamondBarGroup(LevelScene pLevelScene) {
		super(pLevelScene);
		
		mLevelScene = pLevelScene;
		
		this.setIgnoreTouch(false);
		
		init();
	}
	
	
	private void init(){
		mDiamondBarBgSprite = new PackerSprite("checkpoint_diamond_bg", mVertexBufferObjectManager);
		attachChild(mDiamondBarBgSprite);
		setWrapSize();
		
		mDiamondTotalNum = new NumberGroupStatic(0, 0, "game_top_number", 0, mLevelScene);
		attachChild(mDiamondTotalNum);
		
		int diamondNum = DataUtil.getPlayerDiamond(getActivity());
		setDiamondTotalNum(diamondNum);
	}
	
	
	/**
	 * Called once during setup with the stored count, and callable again from outside to show a
	 * new total.
	 */
	public void setDiamondTotalNum(int pNum){
		mDiamondTotalNum.setNum(pNum + "");
		// The number is re-centred on every update because its width depends on the digit count,
		// for example when 9 becomes 10.
		mDiamondTotalNum.setCentrePosition(mDiamondBarBgSprite.getCentreX(), mDiamondBarBgSprite.getCentreY());
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if (pSceneTouchEvent.isActionDown()) {// 按下事件

			if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				setScale(0.9f);
			}

		} else if (pSceneTouchEvent.isActionUp()) {

			if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				setScale(1f);

				new ShopDialog(mLevelScene.getmLevelDialogLayer()).show();
			}

		} else if (pSceneTouchEvent.isActionMove()) {// 移动事件

			if (!contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				setScale(1f);
			}
		}

		// Returns true for every action, so the touch is consumed even when it falls outside the
		// bar.
		return true;
	}

}
