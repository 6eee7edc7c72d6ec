package com.talnovel.defender.game.entity.enemy.monster;

import com.kk.entity.modifier.PathModifier;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;

/**
 * 怪物基类: 沿MonsterMgr给的路径行走, 自己是路径的监听者
 */
public abstract class BaseMonster extends PackerGroup implements IMonster,
		PathModifier.IPathModifierListener {

	protected Vo_Monster mVo_Monster;
	protected GameScene mGameScene;
	protected FightGroup mFightGroup;
	protected PathModifier mPathModifier;
	// 路径相对道路中心的偏移
	protected float mPathOffsetX;
	protected float mPathOffsetY;

	public BaseMonster(Vo_Monster pVo_Monster, GameScene pGameScene, FightGroup pFightGroup) {
		// 大小由怪物的动画决定
		super(0, 0, 0, 0, pGameScene);
		this.mVo_Monster = pVo_Monster;
		this.mGameScene = pGameScene;
		this.mFightGroup = pFightGroup;
		// TODO(issue 7): 血量, 行走, 到达终点和死亡
	}

	/**
	 * 开始沿路径行走
	 */
	public void registerPathModifier(PathModifier pPathModifier) {
		mPathModifier = pPathModifier;
		registerEntityModifier(pPathModifier);
	}

	public float getPathOffsetX() {
		return mPathOffsetX;
	}

	public float getPathOffsetY() {
		return mPathOffsetY;
	}
}
