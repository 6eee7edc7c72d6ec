/*
 * One tower card, sized to its card image. Its diamond price is drawn centred near the bottom, and
 * a select mark at the top right starts hidden until callers show it through getmTowerSelect. The
 * price is kept as the text passed in.
 */
package com.talnovel.defender.level.dialog.ready;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 一张炮塔卡片: 卡片图片, 钻石价格, 炮塔类型和选中标记
 */
public class TowerCardGroup extends PackerGroup {

	private String mTextureName;
	// 钻石价格
	private String mTowerPrice;
	private int mTowerType;
	private PackerSprite mCardSprite;
	// 选中标记, 选中时显示第1帧
	private PackerAnimatedSprite mTowerSelect;

	public TowerCardGroup(LevelScene pLevelScene, String pTextureName, String pTowerPrice, int pTowerType) {
		super(pLevelScene);
		this.mTextureName = pTextureName;
		this.mTowerPrice = pTowerPrice;
		this.mTowerType = pTowerType;
		mCardSprite = new PackerSprite(pTextureName, mVertexBufferObjectManager);
		attachChild(mCardSprite);
		// Wraps the size before placing the price and mark, since both are positioned from
		// getWidth and getHeight.
		setWrapSize();
		// 价格在卡片下方中间
		NumberGroupStatic towerPrice = new NumberGroupStatic("checkpoint_item_number", pLevelScene);
		towerPrice.setNum(pTowerPrice);
		towerPrice.setCentrePositionX(getWidthHalf());
		// The bottom of the price sits 6 px above the card's bottom edge.
		towerPrice.setBottomPositionY(getHeight() - 6);
		attachChild(towerPrice);
		// 选中标记在右上角, 选中时才显示
		mTowerSelect = new PackerAnimatedSprite("checkpoint_item_ico_chose", mVertexBufferObjectManager);
		// The mark's right edge sits 6 px inside the card's right edge, and its top is 6 px below
		// the card's top.
		mTowerSelect.setRightPositionX(getWidth() - 6);
		mTowerSelect.setY(6);
		// Hidden until the card is selected.
		mTowerSelect.setDisplay(false);
		attachChild(mTowerSelect);
	}

	public String getmTextureName() {
		return mTextureName;
	}

	public String getmTowerPrice() {
		return mTowerPrice;
	}

	public int getmTowerType() {
		return mTowerType;
	}

	public PackerAnimatedSprite getmTowerSelect() {
		return mTowerSelect;
	}
}
