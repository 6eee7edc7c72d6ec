/*
 * Tip layer tied to a GuideShade. show() attaches it to that shade only once, so it moves and is
 * removed along with the shade.
 */
package com.talnovel.defender.guide;

import com.talnovel.defender.basic.PackerGroup;

/**
 * 显示在引导遮罩上的提示
 */
public class GuideTip extends PackerGroup {

	private GuideShade mGuideShade;

	public GuideTip(GuideShade pGuideShade) {
		super(pGuideShade.getScene());
		mGuideShade = pGuideShade;
	}

	/**
	 * 显示在遮罩上 (已显示时不变)
	 */
	public void show() {
		if (getParent() == null) {
			mGuideShade.attachChild(this);
		}
	}
}
