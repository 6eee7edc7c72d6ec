/*
 * Stamina bar for the level map, with five heart sprites and a minute:second countdown. A
 * repeating one-second timer counts down while stamina is below five and adds a heart when it
 * passes zero. add and delete clamp to 0 to 5 and save the count through DataUtil, and
 * setPowerSprite reloads it from storage. The countdown starts from the saved total seconds, and
 * callers can read or set the minute and second.
 */
package com.talnovel.defender.level.entity;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

/**
 * 体力条: 体力(0到5)和下一个体力的倒计时
 */
public class PowerBarGroup extends PackerGroup {

	// 体力上限
	private static final int POWER_MAX = 5;

	private LevelScene mLevelScene;
	// 倒计时的分和秒
	private int mMinute;
	private int mSecond;
	// 体力条上的体力数, 与保存的体力数一致
	private int mPowerNum;
	private PackerSprite[] mPowerSprites = new PackerSprite[POWER_MAX];
	// 倒计时 (满体力时隐藏)
	private PackerGroup mTimeGroup;
	private NumberGroupStatic mMinuteNum;
	private NumberGroupStatic mSecondNum;

	public PowerBarGroup(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		// init must run before setPowerSprite, which draws into the sprites init creates.
		init();
		// 接着上次保存的倒计时
		int totalTime = DataUtil.getGetPowerTotalTime(getActivity());
		mMinute = totalTime / 60;
		mSecond = totalTime % 60;
		setPowerSprite();
		// Repeating one-second timer registered on this group.
		registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				countDown();
			}
		}));
	}

	private void init() {
		PackerSprite bg = new PackerSprite("checkpoint_heart_bg", mVertexBufferObjectManager);
		attachChild(bg);
		// Wraps the size to the background before the hearts and timer are added.
		setWrapSize();
		// 与返回按钮同一高度
		setY(15);
		for (int i = 0; i < POWER_MAX; i++) {
			// Hearts sit 32 px apart, starting at x = 8.
			mPowerSprites[i] = new PackerSprite(8 + i * 32, 8, "checkpoint_heart", mVertexBufferObjectManager);
			attachChild(mPowerSprites[i]);
		}
		mTimeGroup = new PackerGroup(172, 8, 80, 28, mLevelScene);
		mTimeGroup.attachChild(new PackerSprite("checkpoint_time_bg", mVertexBufferObjectManager));
		mMinuteNum = new NumberGroupStatic(15, 4, "checkpoint_heart_number", 0, mLevelScene);
		mTimeGroup.attachChild(mMinuteNum);
		mTimeGroup.attachChild(new PackerSprite(29, 4, "checkpoint_heart_number_colon", mVertexBufferObjectManager));
		mSecondNum = new NumberGroupStatic(37, 4, "checkpoint_heart_number", 0, mLevelScene);
		mTimeGroup.attachChild(mSecondNum);
		attachChild(mTimeGroup);
	}

	/**
	 * 每秒倒计时一次, 到0:00后加一个体力, 从9:59重新开始
	 */
	private void countDown() {
		// At full stamina there is no countdown, and drawPower keeps the timer hidden.
		if (mPowerNum >= POWER_MAX) {
			return;
		}
		// 0:00 gives -1, so a heart is added and the countdown restarts at 599 s (9:59). 1:00
		// gives 59 s, shown as 0:59.
		int time = mMinute * 60 + mSecond - 1;
		if (time < 0) {
			time = 599;
			addPower();
		}
		mMinute = time / 60;
		mSecond = time % 60;
		drawPower();
	}

	/**
	 * 是否还有体力
	 */
	public boolean checkPower() {
		// Reads the saved count rather than mPowerNum.
		return DataUtil.getPowerTotalNum(getActivity()) > 0;
	}

	/**
	 * 体力条加一个体力并保存
	 */
	public void addPower() {
		setPowerNum(mPowerNum + 1);
	}

	/**
	 * 体力条减一个体力并保存; 从满体力减少时开始倒计时
	 */
	public void deletePower() {
		// Dropping from full stamina restarts the countdown at 9:59; below full, the running
		// countdown is kept.
		if (mPowerNum >= POWER_MAX) {
			mMinute = 9;
			mSecond = 59;
		}
		setPowerNum(mPowerNum - 1);
	}

	private void setPowerNum(int pPowerNum) {
		// Clamped, so adding at 5 stays 5 and deleting at 0 stays 0; the clamped value is what
		// gets saved.
		mPowerNum = Math.max(0, Math.min(POWER_MAX, pPowerNum));
		DataUtil.setPowerTotalNum(getActivity(), mPowerNum);
		drawPower();
	}

	/**
	 * 按保存的体力重画
	 */
	public void setPowerSprite() {
		mPowerNum = DataUtil.getPowerTotalNum(getActivity());
		drawPower();
	}

	private void drawPower() {
		for (int i = 0; i < POWER_MAX; i++) {
			mPowerSprites[i].setVisible(i < mPowerNum);
		}
		mTimeGroup.setVisible(mPowerNum < POWER_MAX);
		mMinuteNum.setNum(mMinute + "");
		// Seconds are padded to two digits (5 shows as 05); minutes are not padded.
		mSecondNum.setNum(mSecond < 10 ? "0" + mSecond : mSecond + "");
	}

	public int getmMinute() {
		return mMinute;
	}

	public void setmMinute(int pMinute) {
		this.mMinute = pMinute;
	}

	public int getmSecond() {
		return mSecond;
	}

	public void setmSecond(int pSecond) {
		this.mSecond = pSecond;
	}
}
