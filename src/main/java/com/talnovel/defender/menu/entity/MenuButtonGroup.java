/*
 * Builds the menu's settings and help buttons as one group and opens the matching dialog when
 * either is clicked. The group is the click listener for both buttons, so onClick tells them apart
 * by reference. Each dialog goes on the menu scene's dialog layer, which MenuScene attaches after
 * its UI layer so that dialogs draw above the menu.
 */
package com.talnovel.defender.menu.entity;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.menu.dialog.HelpDialog;
import com.talnovel.defender.menu.dialog.SettingDialog;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;

/**
 * 设置，帮助按钮组
 *
 */
public class MenuButtonGroup extends PackerGroup implements ButtonSprite.OnClickListener {

	// ===========================================================
	// Fields
	// ===========================================================

	private MenuScene mMenuScene;
	
	//帮助,设置按钮
	private ScaleButtonSprite mHelpButton, mSettingsButton;
	// ===========================================================
	// Constructors
	// ===========================================================

	public MenuButtonGroup(MenuScene pMenuScene) {
		super(pMenuScene);
		mMenuScene = pMenuScene;
		init();
		// Called after init, once both buttons are children of the group.
		setWrapSize();
	}
	
	private void init() {
		//设置
		mSettingsButton = new ScaleButtonSprite(0, 0, "preview_button_setting",
				mVertexBufferObjectManager, this);
		attachChild(mSettingsButton);
		
		//帮助
		mHelpButton = new ScaleButtonSprite(0, 0, "preview_button_help",
				mVertexBufferObjectManager, this);
		// The help button sits directly under the settings button (its top is the settings bottom)
		// and is shifted 23 to the left.
		mHelpButton.setX(mSettingsButton.getX()-23);
		mHelpButton.setY(mSettingsButton.getBottomY());
		attachChild(mHelpButton);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The click sound plays for any button, before the dispatch below.
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mHelpButton) {
			// Every click builds a new dialog instance; no instance is kept or reused.
			new HelpDialog(mMenuScene.getmMenuDialogLayer()).show();

		} else if (pButtonSprite == mSettingsButton) {
			new SettingDialog(mMenuScene.getmMenuDialogLayer()).show();

		}
	}
}
