/*
 * Cooldown cover for a skill button, updated every frame by the engine. startCD resets the timer
 * and covers the full 2*radius height from the current top. Each unpaused update moves the top
 * edge down and shrinks the height, so the bottom stays put. Once mCdTimes seconds pass, the cover
 * hides and the button counts as pressable again.
 */
package com.talnovel.defender.util;

import com.kk.entity.Entity;
import com.kk.opengl.vbo.VertexBufferObjectManager;

/**
 * 技能按钮上的冷却遮盖: startCD后经过mCdTimes秒从上往下退完, 暂停时不计时; 结束时按钮又可以按
 */
public class CDMesh extends Entity {

	private float mRadius;
	// 冷却的秒数
	private int mCdTimes;
	// 本次冷却已过的秒数 (每次只加很小的一点, 用double)
	private double mElapsedTime;
	private boolean mCooling;
	// 开始冷却时遮盖的上边
	private float mStartY;
	// false表示冷却中, 按钮不可用
	private boolean mRealPress = true;
	private boolean mPause;

	public CDMesh(float pRadius, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pRadius * 2, pRadius * 2);
		this.mRadius = pRadius;
	}

	/**
	 * 开始冷却: 遮盖整个按钮
	 */
	public void startCD() {
		mElapsedTime = 0;
		mCooling = true;
		mStartY = getY();
		setHeight(mRadius * 2);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mCooling && !mPause) {
			mElapsedTime += pSecondsElapsed;
			// 已退去的高度, 底边不动
			float aDone = (float) Math.min(mElapsedTime / mCdTimes, 1) * mRadius * 2;
			setY(mStartY + aDone);
			setHeight(mRadius * 2 - aDone);
			if (mElapsedTime >= mCdTimes) {
				// 冷却结束
				mCooling = false;
				mRealPress = true;
				setVisible(false);
			}
		}
	}

	public void setCdTimes(int pCdTimes) {
		this.mCdTimes = pCdTimes;
	}

	public void setRealPress(boolean pRealPress) {
		this.mRealPress = pRealPress;
	}

	public boolean isRealPress() {
		return mRealPress;
	}

	// 显示由setVisible决定
	public void setRealShow(boolean pRealShow) {
	}

	public void setPause(boolean pPause) {
		this.mPause = pPause;
	}
}
