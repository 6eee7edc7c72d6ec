/*
 * Small button for a tower already chosen in the ready group, drawn with the card's texture.
 * Clicking it hands its TowerCardGroup back to TowerReadyGroup.resetSelectedTower. Type and
 * texture are read from that card each time rather than stored here.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.PackerGroup;

/**
 * 准备栏中已选的炮塔: 卡片的小按钮, 点击时取消选择
 */
public class SelectedTower extends PackerGroup implements ButtonSprite.OnClickListener {

	private TowerReadyGroup mTowerReadyGroup;
	private TowerCardGroup mTowerCardGroup;
	private PackerButton mTowerSprite;

	public SelectedTower(TowerReadyGroup pTowerReadyGroup, TowerCardGroup pTowerCardGroup) {
		super(pTowerReadyGroup.getScene());
		this.mTowerReadyGroup = pTowerReadyGroup;
		this.mTowerCardGroup = pTowerCardGroup;
		mTowerSprite = new PackerButton(pTowerCardGroup.getmTextureName(),
				mVertexBufferObjectManager, this);
		attachChild(mTowerSprite);
		// Sizes the group to the button it holds, which is its only child.
		setWrapSize();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Passes the card, not this button, so the ready group can identify which selection to
		// undo.
		mTowerReadyGroup.resetSelectedTower(mTowerCardGroup);
	}

	public String getmTowerTextureName() {
		return mTowerCardGroup.getmTextureName();
	}

	public int getmTowerType() {
		return mTowerCardGroup.getmTowerType();
	}

	public ButtonSprite getmTowerSprite() {
		return mTowerSprite;
	}
}
