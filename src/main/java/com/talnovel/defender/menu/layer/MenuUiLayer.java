/*
 * Builds the main menu screen: a looping animated background, the logo, an animated start button
 * and the settings/help group, with positions taken from the layer centre or the background's
 * edges. The layer handles touches on the start button itself rather than through a button
 * listener, and it starts the level scene on release. The constructor registers the layer with the
 * scene before init runs.
 */
package com.talnovel.defender.menu.layer;

import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.menu.entity.MenuButtonGroup;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;

public class MenuUiLayer extends BaseMenuLayer {

	//游戏背景
	private PackerAnimatedSpineSprite mMenuBgAnimatedSprite;

	//菜单项
	private MenuButtonGroup mMenuButtonGroup;

	//游戏标志
	private PackerSprite mMenuLogoSprite;

	private PackerAnimatedSpineSprite mGameAnimatedStartButton;

	private MenuScene mMenuScene;
	
	public MenuUiLayer(MenuScene pMenuScene) {
		super(pMenuScene);
		mMenuScene = pMenuScene;
		mMenuScene.setmMenuUiLayer(this);
		// The layer must not ignore touches, because onAreaTouched is what drives the start
		// button.
		setIgnoreTouch(false);
		init();
	}

	private void init() {
		//游戏背景
		mMenuBgAnimatedSprite = new PackerAnimatedSpineSprite(0, 0,
				"zhujiemian_zhujiemian_zhujiemian", mMenuScene);
		// Only y is centred; the background keeps x = 0.
		mMenuBgAnimatedSprite.setCentrePositionY(getCentreY());
		mMenuBgAnimatedSprite.setTimeScale(0.7f);
		mMenuBgAnimatedSprite.animate(true);
		attachChild(mMenuBgAnimatedSprite);

		//游戏标志
		mMenuLogoSprite = new PackerSprite(20, 20, "menu_logo",
				mVertexBufferObjectManager);
		attachChild(mMenuLogoSprite);

		//游戏开始（动画）
		mGameAnimatedStartButton = new PackerAnimatedSpineSprite(0, 0,
				"zhujiemian_anniu_anniu", mMenuScene);
		// The start button's centre is 58 left of and 39 below the layer centre.
		mGameAnimatedStartButton.setCentrePosition(getCentreX() - 58,
				getCentreY() + 39);
		mGameAnimatedStartButton.setTimeScale(0.7f);
		mGameAnimatedStartButton.animate(true);
		attachChild(mGameAnimatedStartButton);

		//菜单项（右下角）
		mMenuButtonGroup = new MenuButtonGroup(mMenuScene);
		// The group's right edge lines up with the background's right edge, and its top is 173
		// above the background's bottom, which puts it in the lower right.
		mMenuButtonGroup.setRightPositionX(mMenuBgAnimatedSprite.getRightX());
		mMenuButtonGroup.setY(mMenuBgAnimatedSprite.getBottomY() - 173);
		attachChild(mMenuButtonGroup);
	}

	/**
	 * Hit-tests with scene coordinates from the event, not the local arguments. Down or move
	 * inside the button shrinks it to 0.95; up inside restores the scale, plays the click and
	 * starts the level; any event outside resets the scale to 1, so dragging off drops the pressed
	 * look. It returns true for every event, which consumes all touches reaching this layer.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		
		if(mGameAnimatedStartButton.contains(x, y)){
			if(pSceneTouchEvent.isActionDown()){
				mGameAnimatedStartButton.setScale(0.95f);
			}else if(pSceneTouchEvent.isActionUp()){
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				mGameAnimatedStartButton.setScale(1);
				mMenuScene.startLevelScene();
			}else if(pSceneTouchEvent.isActionMove()){
				mGameAnimatedStartButton.setScale(0.95f);
			}
		} else{
			mGameAnimatedStartButton.setScale(1);
		}
		
		return true;
	}
	
	
}
