package com.talnovel.defender.game.entity;

import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 虎爸: 道路终点要保护的基地, 怪物走到终点时失去一个生命
 */
public class Huba extends PackerGroup {

	// 剩余生命数, 开始时10个
	private int mLifeHeartNum = 10;

	public Huba(GameScene pGameScene) {
		super(pGameScene);
		// TODO(issue 7): 虎爸和生命的显示
	}

	public int getLifeHeartNum() {
		return mLifeHeartNum;
	}
}
