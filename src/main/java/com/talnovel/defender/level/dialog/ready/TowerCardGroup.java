package com.talnovel.defender.level.dialog.ready;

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
		setWrapSize();
		// TODO(issue 6): 价格和选中标记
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
