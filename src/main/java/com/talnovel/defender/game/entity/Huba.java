/*
 * The base at the road's end, shown as a picture with a life icon centred on its bottom edge and a
 * number to the icon's right. A monster reaching the end calls loseLifeHeart, and the add-blood
 * skill calls fillLifeHeart. Both keep the count between 0 and 10 and redraw the number through
 * showLife.
 */
package com.talnovel.defender.game.entity;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 虎爸: 道路终点要保护的基地, 怪物走到终点时失去一个生命
 */
public class Huba extends PackerGroup {

	// 开始时的生命数
	private static final int LIFE_HEART_TOTAL = 10;
	// 剩余生命数
	private int mLifeHeartNum = LIFE_HEART_TOTAL;
	private PackerSprite mLifeSprite;
	private NumberGroupStatic mLifeNumber;

	public Huba(GameScene pGameScene) {
		super(pGameScene);
		PackerSprite aHuba = new PackerSprite("game_huba", mVertexBufferObjectManager);
		attachChild(aHuba);
		mLifeSprite = new PackerSprite("game_huba_life", mVertexBufferObjectManager);
		// Subtracting half the icon's height from the picture's bottom puts the icon's middle on
		// that bottom line.
		mLifeSprite.setY(aHuba.getBottomY() - mLifeSprite.getHeightHalf());
		attachChild(mLifeSprite);
		mLifeNumber = new NumberGroupStatic("game_huba_life_number", pGameScene);
		attachChild(mLifeNumber);
		showLife();
		setWrapSize();
	}

	/**
	 * Called after every change and once at construction, so the digits always match
	 * mLifeHeartNum.
	 */
	private void showLife() {
		mLifeNumber.setNum(mLifeHeartNum + "");
		// Position is reapplied after setNum because the digit group changes with the text, for
		// example from "10" to "9". Its left edge stays on the icon's right edge and its centre on
		// the icon's centre line.
		mLifeNumber.setX(mLifeSprite.getRightX());
		mLifeNumber.setCentrePositionY(mLifeSprite.getCentreY());
	}

	/**
	 * 怪物走到终点: 少一个生命
	 */
	public void loseLifeHeart() {
		// The count stops at 0: a monster arriving when 0 lives are left still redraws "0" and
		// never drives the count negative.
		if (mLifeHeartNum > 0) {
			mLifeHeartNum--;
		}
		showLife();
	}

	/**
	 * 补血: 生命回到开始时的数量
	 */
	public void fillLifeHeart() {
		mLifeHeartNum = LIFE_HEART_TOTAL;
		showLife();
	}

	public int getLifeHeartNum() {
		return mLifeHeartNum;
	}
}
