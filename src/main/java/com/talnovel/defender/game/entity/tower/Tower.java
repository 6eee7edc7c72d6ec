/*
 * A defence tower placed centred on its grid spot. Its range, interval and base damage are parsed
 * from one tower-table row. Each frame it adds elapsed time; once the interval has passed, it hits
 * the nearest monster within range for base damage times level. Level is changed through
 * onUpdateLevel.
 */
package com.talnovel.defender.game.entity.tower;

import com.kk.entity.Entity;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;

import java.util.HashMap;

/**
 * 防御塔, 12种塔由塔表的一行区分: 每隔一段时间攻击范围内最近的怪物, 伤害为该类型的伤害乘以等级
 */
public class Tower extends PackerSprite implements ITower {

	private FightGroup mFightGroup;
	// 所在的塔位
	private Entity mGridSprite;
	// 攻击范围(塔中心到怪物中心的像素)
	private float mRange;
	// 攻击间隔(秒)
	private float mInterval;
	// 1级的伤害
	private int mDamage;
	// 等级, 1起, 4为暴走
	private int mLevel = 1;
	// 距上次攻击的秒数
	private float mSinceAttack;

	/**
	 * @param pInfo 塔表中此类型的一行: name, range, interval, damage
	 */
	public Tower(HashMap<String, String> pInfo, Entity pGridSprite, FightGroup pFightGroup,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The texture name is built from the row's name column, so every row needs a matching
		// texture region.
		super("game_tower_" + pInfo.get("name"), pVertexBufferObjectManager);
		mGridSprite = pGridSprite;
		mFightGroup = pFightGroup;
		mRange = Float.parseFloat(pInfo.get("range"));
		mInterval = Float.parseFloat(pInfo.get("interval"));
		mDamage = Integer.parseInt(pInfo.get("damage"));
		// Starting the timer full lets the tower fire at the first monster that comes in range
		// without waiting.
		mSinceAttack = mInterval;
		setCentrePosition(pGridSprite.getCentreX(), pGridSprite.getCentreY());
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mSinceAttack += pSecondsElapsed;
		// The timer keeps growing while no target is found, so the tower fires as soon as a
		// monster enters range.
		if (mSinceAttack < mInterval) {
			return;
		}
		// 范围内最近的怪物
		IMonster aTarget = null;
		// Seeding the search with the range excludes monsters farther away. The check is
		// inclusive, so a monster exactly at the range still counts, and on equal distance the
		// later monster in the list wins.
		double aNearest = mRange;
		for (IMonster aMonster : mFightGroup.getMonsterMgr().getMonsters()) {
			double aDistance = Math.hypot(aMonster.getCentreX() - getCentreX(), aMonster.getCentreY() - getCentreY());
			if (aDistance <= aNearest) {
				aNearest = aDistance;
				aTarget = aMonster;
			}
		}
		if (aTarget != null) {
			mSinceAttack = 0;
			// Damage scales linearly with level: base damage 20 at level 4 deals 80.
			aTarget.hurt(mDamage * mLevel);
		}
	}

	@Override
	public Entity getGridSprite() {
		return mGridSprite;
	}

	@Override
	public void onUpdateLevel(int pLevel) {
		mLevel = pLevel;
	}
}
