/*
 * One row of the tower card list, holding up to three TowerCardGroups placed 137 px apart from the
 * names in TowerCardData. Each card's type and price are looked up from the tower name inside its
 * texture name. Touches forwarded to the row show a dark frame over the pressed card, and
 * getTowerCardGroup finds the card under a scene point.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.entity.TowerCardData;
import com.talnovel.defender.level.scene.LevelScene;

import java.util.Arrays;
import java.util.List;

/**
 * 列表的一行: 最多三张炮塔卡片
 */
public class TowerCardItem extends PackerGroup {

	// 图片名checkpoint_item_后面的炮塔名, 炮塔类型为位置+1
	private static final List<String> TOWER_NAMES = Arrays.asList("qtp", "bgn", "fc", "hhl", "zdj", "dd", "dqt",
			"spt", "jct", "sbt", "hxb", "sdt");
	// 各炮塔的钻石价格, 与TOWER_NAMES对应
	private static final int[] TOWER_PRICES = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120 };
	// 卡片之间的距离
	private static final float CARD_DISTANCE = 137;

	private LevelScene mLevelScene;
	private SmartList<TowerCardGroup> mTowerCardGroups;
	// 按下的卡片上的遮罩
	private PackerSprite mShade;

	public TowerCardItem(LevelScene pLevelScene, TowerCardData pTowerCardData) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		mTowerCardGroups = new SmartList<TowerCardGroup>();
		addTowerCard(pTowerCardData.getmTextureName1());
		addTowerCard(pTowerCardData.getmTextureName2());
		addTowerCard(pTowerCardData.getmTextureName3());
		// Wraps the size after the cards so the row spans all of them. The shade is attached last
		// so it draws above them.
		setWrapSize();
		mShade = new PackerSprite("checkpoint_item_frame_black", mVertexBufferObjectManager);
		mShade.setDisplay(false);
		attachChild(mShade);
	}

	private void addTowerCard(String pTextureName) {
		// ""为没有卡片
		if (pTextureName.length() == 0) {
			return;
		}
		// The type is the name's list index plus 1. For example, checkpoint_item_fc gives index 2,
		// so type 3 and price TOWER_PRICES[2] = 30. A name not in the list gives type 0, and the
		// price lookup then throws ArrayIndexOutOfBoundsException.
		int towerType = TOWER_NAMES.indexOf(pTextureName.substring("checkpoint_item_".length())) + 1;
		TowerCardGroup towerCardGroup = new TowerCardGroup(mLevelScene, pTextureName, TOWER_PRICES[towerType - 1] + "",
				towerType);
		// Cards are placed by how many are already added, so skipped empty names leave no gap;
		// cards sit at x = 0, 137 and 274.
		towerCardGroup.setX(mTowerCardGroups.size() * CARD_DISTANCE);
		attachChild(towerCardGroup);
		mTowerCardGroups.add(towerCardGroup);
	}

	/**
	 * 由ListEntity转来的按下和取消: 按下时在卡片上显示遮罩
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Clears any earlier press first, so a move or release hides the shade and only a down on
		// a card shows it again.
		hideShade();
		TowerCardGroup towerCardGroup = getTowerCardGroup(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pSceneTouchEvent.isActionDown() && towerCardGroup != null) {
			mShade.setPosition(towerCardGroup);
			mShade.setDisplay(true);
		}
		// Returns false so the touch is not consumed here.
		return false;
	}

	/**
	 * 去掉按下的效果
	 */
	public void hideShade() {
		mShade.setDisplay(false);
	}

	/**
	 * 场景坐标下的卡片, 没有时为null
	 */
	public TowerCardGroup getTowerCardGroup(float pSceneX, float pSceneY) {
		// The first card containing the point wins.
		for (TowerCardGroup towerCardGroup : mTowerCardGroups) {
			if (towerCardGroup.contains(pSceneX, pSceneY)) {
				return towerCardGroup;
			}
		}
		return null;
	}
}
