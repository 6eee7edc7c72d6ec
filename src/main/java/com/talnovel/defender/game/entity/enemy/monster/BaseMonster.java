/*
 * Shared behaviour of every monster: it builds a looping walk animation and starts with the hit
 * points from its data object. A PathModifier moves it along the road, and the monster itself is
 * the modifier's listener. Damage from towers or skills goes through hurt, and a kill adds gold
 * through onDie. Reaching the path's end costs the base a life. Either way leave() detaches it and
 * drops it from the MonsterMgr list, which towers and skills iterate. Slowing scales the time fed
 * to the whole entity, so both the path and the animation run at half speed.
 */
package com.talnovel.defender.game.entity.enemy.monster;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.PathModifier;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;
import com.talnovel.defender.vo.Vo_Player;

/**
 * 怪物基类: 沿MonsterMgr给的路径行走, 自己是路径的监听者; 走到终点时虎爸少一个生命,
 * 被打死时加金币, 两种情况都离开战斗
 */
public abstract class BaseMonster extends PackerGroup implements IMonster,
		PathModifier.IPathModifierListener {

	// 减速时的速度倍数
	private static final float SLOW_SCALE = 0.5f;

	protected Vo_Monster mVo_Monster;
	protected GameScene mGameScene;
	protected FightGroup mFightGroup;
	// 剩余血量
	protected int mHp;
	// 减速剩余的秒数
	private float mSlowTime;

	public BaseMonster(Vo_Monster pVo_Monster, GameScene pGameScene, FightGroup pFightGroup) {
		// 大小由怪物的动画决定
		super(0, 0, 0, 0, pGameScene);
		this.mVo_Monster = pVo_Monster;
		this.mGameScene = pGameScene;
		this.mFightGroup = pFightGroup;
		// Each instance owns its own hit points, copied from the data object, so damage never
		// changes the shared data.
		this.mHp = pVo_Monster.getHp();
		// 行走动画
		PackerAnimatedSpineSprite aWalk = new PackerAnimatedSpineSprite(0, 0, pVo_Monster.getAnimName(), pGameScene);
		aWalk.animate(true);
		attachChild(aWalk);
		setWrapSize();
	}

	/**
	 * 开始沿路径行走
	 */
	public void registerPathModifier(PathModifier pPathModifier) {
		// The modifier runs inside onManagedUpdate, so the slow-down scaling below also slows the
		// walk.
		registerEntityModifier(pPathModifier);
	}

	/**
	 * 路径相对道路中心的偏移: 怪物都沿道路中心走
	 */
	public float getPathOffsetX() {
		return 0;
	}

	public float getPathOffsetY() {
		return 0;
	}

	@Override
	public void slowDown(float pSeconds) {
		// A new slow replaces any time still left rather than adding to it: 2 seconds left plus a
		// new 5-second slow gives 5, not 7.
		mSlowTime = pSeconds;
	}

	/**
	 * 减速时行走和动画都按减速的倍数更新
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The timer counts down in unscaled time, while children get half of it. A 0.1 s frame
		// with slow active moves the path and animation 0.05 s and takes 0.1 s off mSlowTime, so a
		// 5-second slow lasts 5 seconds of fight time.
		if (mSlowTime > 0) {
			mSlowTime -= pSecondsElapsed;
			pSecondsElapsed *= SLOW_SCALE;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void hurt(int pDamage) {
		mHp -= pDamage;
		// The parent check makes death happen at most once. A monster already detached, by dying
		// or by reaching the end, can still be hurt by a copied list but pays no second reward and
		// is not removed twice.
		if (mHp <= 0 && getParent() != null) {
			onDie();
			leave();
		}
	}

	/**
	 * 被打死: 加金币
	 */
	protected void onDie() {
		Vo_Player aVo_Player = mGameScene.getVo_Player();
		aVo_Player.addCoin(mVo_Monster.getGold());
		mGameScene.getmUpBar().setGoldNum(aVo_Player.getCoin());
	}

	/**
	 * 走到终点: 虎爸少一个生命
	 */
	@Override
	public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
		// A monster that reaches the end pays no gold, since onDie is not called here.
		mFightGroup.getHuba().loseLifeHeart();
		leave();
	}

	/**
	 * 离开战斗和MonsterMgr的怪物列表
	 */
	private void leave() {
		detachSelf();
		// Removing from the list keeps towers and skills from targeting a monster that is off the
		// scene.
		mFightGroup.getMonsterMgr().getMonsters().remove(this);
	}
}
