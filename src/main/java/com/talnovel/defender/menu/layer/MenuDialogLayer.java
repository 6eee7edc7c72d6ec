/*
 * Dialog layer of the main menu; it adds nothing beyond passing the scene to BaseMenuLayer.
 */
package com.talnovel.defender.menu.layer;

import com.talnovel.defender.menu.scene.MenuScene;

/**
 * 主菜单的对话框层：对话框都加在这一层上，画在界面层之上；本层自己不接收触摸。
 */
public class MenuDialogLayer extends BaseMenuLayer {

	public MenuDialogLayer(MenuScene pMenuScene) {
		super(pMenuScene);
	}
}
