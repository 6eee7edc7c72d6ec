package com.talnovel.defender.game.entity;

import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 虎爸: 道路终点要保护的基地, 怪物走到终点时失去一个生命
 */
public class Huba extends PackerGroup {

	// 剩余生命数, 开始时10个
	private int mLifeHeartNum = 10;
	private PackerSprite mLifeSprite;
	private NumberGroupStatic mLifeNumber;

	public Huba(GameScene pGameScene) {
		super(pGameScene);
		PackerSprite aHuba = new PackerSprite("game_huba", mVertexBufferObjectManager);
		attachChild(aHuba);
		mLifeSprite = new PackerSprite("game_huba_life", mVertexBufferObjectManager);
		mLifeSprite.setY(aHuba.getBottomY() - mLifeSprite.getHeightHalf());
		attachChild(mLifeSprite);
		mLifeNumber = new NumberGroupStatic("game_huba_life_number", pGameScene);
		attachChild(mLifeNumber);
		showLife();
		setWrapSize();
	}

	private void showLife() {
		mLifeNumber.setNum(mLifeHeartNum + "");
		mLifeNumber.setX(mLifeSprite.getRightX());
		mLifeNumber.setCentrePositionY(mLifeSprite.getCentreY());
	}

	/**
	 * 怪物走到终点: 少一个生命
	 */
	public void loseLifeHeart() {
		if (mLifeHeartNum > 0) {
			mLifeHeartNum--;
		}
		showLife();
	}

	public int getLifeHeartNum() {
		return mLifeHeartNum;
	}
}
