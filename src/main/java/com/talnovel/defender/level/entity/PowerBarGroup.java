package com.talnovel.defender.level.entity;

import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

/**
 * 体力条: 体力(0到5)和下一个体力的倒计时
 */
public class PowerBarGroup extends PackerGroup {

	private LevelScene mLevelScene;
	// 倒计时的分和秒
	private int mMinute;
	private int mSecond;

	public PowerBarGroup(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		// TODO(issue 5): 体力和倒计时的显示, 每秒倒计时
	}

	/**
	 * 是否还有体力
	 */
	public boolean checkPower() {
		return DataUtil.getPowerTotalNum(getActivity()) > 0;
	}

	public void addPower() {
		// TODO(issue 5)
	}

	public void deletePower() {
		DataUtil.setPowerTotalNum(getActivity(), DataUtil.getPowerTotalNum(getActivity()) - 1);
		// TODO(issue 5)
	}

	/**
	 * 按保存的体力重画
	 */
	public void setPowerSprite() {
		// TODO(issue 5)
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
