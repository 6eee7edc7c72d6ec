/*
 * Plain holder for one monster's spawn data. Vo_PerWaveInfo fills every field from the monster
 * table. Each getter and setter reads or writes one field with no checks.
 */
package com.talnovel.defender.game.vo;

/**
 * 一只怪物的数据: 类型, 与下一只出场的间隔, 速度, 血量, 金币, 行走动画
 */
public class Vo_Monster {

	// 怪物类型, 如101
	private int mType;
	// 出场后到下一只出场的秒数
	private float mIntervalTime;
	// 速度 (每秒像素)
	private float mSpeed;
	// 血量
	private int mHp;
	// 被打死时给的金币
	private int mGold;
	// 行走动画名
	private String mAnimName;

	public int getType() {
		return mType;
	}

	public void setType(int pType) {
		this.mType = pType;
	}

	public float getIntervalTime() {
		return mIntervalTime;
	}

	public void setIntervalTime(float pIntervalTime) {
		this.mIntervalTime = pIntervalTime;
	}

	public float getSpeed() {
		return mSpeed;
	}

	/**
	 * No range check is made, so a zero or negative speed from the data is stored as given.
	 */
	public void setSpeed(float pSpeed) {
		this.mSpeed = pSpeed;
	}

	public int getHp() {
		return mHp;
	}

	public void setHp(int pHp) {
		this.mHp = pHp;
	}

	public int getGold() {
		return mGold;
	}

	public void setGold(int pGold) {
		this.mGold = pGold;
	}

	public String getAnimName() {
		return mAnimName;
	}

	public void setAnimName(String pAnimName) {
		this.mAnimName = pAnimName;
	}
}
