/*
 * Common base for the main-menu scene's layers; it only forwards the MenuScene to PackerLayer.
 */
package com.talnovel.defender.menu.layer;

import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.menu.scene.MenuScene;

/**
 * 主菜单场景中各层的基类
 */
public class BaseMenuLayer extends PackerLayer {

	public BaseMenuLayer(MenuScene pMenuScene) {
		super(pMenuScene);
	}
}
