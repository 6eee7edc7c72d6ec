package com.talnovel.defender.game.entity;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.group.EntityGroup;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;

/**
 * 战斗组: 道路, 虎爸, 障碍物和塔, 怪物
 */
public class FightGroup extends PackerGroup {

	// 障碍物和塔 (在怪物下面)
	private PackerGroup mBarrierTowerGroup;
	// 怪物
	private PackerGroup mMonsterGroup;
	private Huba mHuba;
	// 道路的拐点, 第一个是怪物出生的地方
	private SmartList<IRoad> mRoads;
	private SmartList<ITower> mTowers;

	public FightGroup(GameScene pGameScene) {
		super(pGameScene);
		mRoads = new SmartList<IRoad>();
		mTowers = new SmartList<ITower>();
		mBarrierTowerGroup = new PackerGroup(pGameScene);
		attachChild(mBarrierTowerGroup);
		mMonsterGroup = new PackerGroup(pGameScene);
		attachChild(mMonsterGroup);
		// TODO(issue 7): 道路, 虎爸, 塔位
	}

	/**
	 * 战斗组在战斗层里, 所以这些更新随战斗暂停和加速
	 */
	public void registerMyUpdateHandler(IUpdateHandler pUpdateHandler) {
		registerUpdateHandler(pUpdateHandler);
	}

	public void unregisterMyUpdateHandler(IUpdateHandler pUpdateHandler) {
		unregisterUpdateHandler(pUpdateHandler);
	}

	/**
	 * 更新可以建塔的提示
	 */
	public void checkTipsUpdate() {
		// TODO(issue 7): 标出金币够建塔的塔位
	}

	public EntityGroup getBarrierTowerGroup() {
		return mBarrierTowerGroup;
	}

	public EntityGroup getMonsterGroup() {
		return mMonsterGroup;
	}

	public Huba getHuba() {
		return mHuba;
	}

	public SmartList<IRoad> getRoads() {
		return mRoads;
	}

	public SmartList<ITower> getTowers() {
		return mTowers;
	}
}
