/*
 * Modal pop-up dialog. The constructor puts the background into a content group, shrinks that
 * group to the background's size and centres it in the dialog. It then hands the group to
 * DialogGroup as mPopContent, so show and cancel animate it. Subclasses add sprites and buttons
 * with the helpers in content-group coordinates and receive clicks through onClick.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;

/**
 * 弹出式对话框：背景和内容在居中的内容组里，由DialogGroup缩放弹出和关闭。
 */
public abstract class PopDialogGroup extends DialogGroup implements ButtonSprite.OnClickListener {

	// 内容组（与背景一样大）
	protected PackerGroup mContentGroup;
	// 背景
	protected PackerSprite mBg;

	public PopDialogGroup(EntityGroup pParent, String pBgName) {
		super(pParent);
		mContentGroup = new PackerGroup(getScene());
		mBg = new PackerSprite(pBgName, mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		// Wrapped right after the background is added, so the content size equals the
		// background's; later children do not change it.
		mContentGroup.setWrapSize();
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);
		mPopContent = mContentGroup;
	}

	/**
	 * 在内容组中加一张图片，中心在(pCentreX, pCentreY)
	 */
	protected PackerSprite addSprite(String pName, float pCentreX, float pCentreY) {
		PackerSprite sprite = new PackerSprite(pName, mVertexBufferObjectManager);
		sprite.setCentrePosition(pCentreX, pCentreY);
		mContentGroup.attachChild(sprite);
		return sprite;
	}

	/**
	 * 在内容组中加一个按钮，中心在(pCentreX, pCentreY)，点击交给onClick
	 */
	protected ScaleButtonSprite addButton(String pName, float pCentreX, float pCentreY) {
		// The button is created at (0, 0) and centred afterwards, because centring needs its size.
		ScaleButtonSprite button = new ScaleButtonSprite(0, 0, pName, mVertexBufferObjectManager, this);
		button.setCentrePosition(pCentreX, pCentreY);
		mContentGroup.attachChild(button);
		return button;
	}

	/**
	 * 关闭按钮：背景右上角
	 */
	protected ScaleButtonSprite addCancelButton() {
		ScaleButtonSprite button = addButton("comm_redbutton_shut", 0, 0);
		// The right edge is aligned with the background's right edge at y 0; the width is only
		// known after creation, so the position is set afterwards.
		button.setPosition(mBg.getRightX() - button.getWidth(), 0);
		return button;
	}
}
