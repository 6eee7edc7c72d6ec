package com.talnovel.defender.game.vo;

/**
 * 一只怪物的数据: 类型, 与下一只出场的间隔, 速度
 */
public class Vo_Monster {

	// 怪物类型, 如101
	private int mType;
	// 出场后到下一只出场的秒数
	private float mIntervalTime;
	// 速度 (每秒像素)
	private float mSpeed;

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

	public void setSpeed(float pSpeed) {
		this.mSpeed = pSpeed;
	}
}
