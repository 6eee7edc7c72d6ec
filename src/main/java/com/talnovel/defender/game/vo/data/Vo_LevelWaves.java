/*
 * Parses the level's wave lines into lists of monster type ids, expanding each "type*count" item
 * into repeated entries, and serves them by 1-based wave number.
 */
package com.talnovel.defender.game.vo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个关卡所有波的怪物数据, 由关卡数据读出
 */
public class Vo_LevelWaves {

	// 每波的怪物类型, 按出场顺序
	private List<List<Integer>> mWaves = new ArrayList<List<Integer>>();

	/**
	 * @param pLines 每行一波: 空格分开的"类型*数目"(数目为1时可只写类型), 如"101*3 102*2 501"
	 */
	public Vo_LevelWaves(List<String> pLines) {
		for (String aLine : pLines) {
			List<Integer> aWave = new ArrayList<Integer>();
			// Splitting on one or more spaces lets items be separated by several spaces. For
			// example, "101*3 501" becomes 101, 101, 101, 501.
			for (String aItem : aLine.split(" +")) {
				String[] aTypeCount = aItem.split("\\*");
				int aCount = aTypeCount.length > 1 ? Integer.parseInt(aTypeCount[1]) : 1;
				for (int i = 0; i < aCount; i++) {
					aWave.add(Integer.valueOf(aTypeCount[0]));
				}
			}
			mWaves.add(aWave);
		}
	}

	public int getWaveCount() {
		return mWaves.size();
	}

	/**
	 * 第pWaveCount波(从1开始)的怪物类型
	 */
	public List<Integer> getWave(int pWaveCount) {
		// Wave numbers are 1-based, so wave 1 is index 0. A value of 0 or above getWaveCount
		// throws IndexOutOfBoundsException.
		return mWaves.get(pWaveCount - 1);
	}
}
