/*
 * Builds the ordered monster queue for one wave. Each type id from Vo_LevelWaves is looked up as a
 * string key in the monster table, and its interval, speed, hp, gold and anim entries are parsed
 * into a new Vo_Monster.
 */
package com.talnovel.defender.game.vo.data;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.vo.Vo_Monster;

import java.util.HashMap;

/**
 * 一波的怪物队列, 按出场顺序
 */
public class Vo_PerWaveInfo {

	private SmartList<Vo_Monster> mMonsterList;

	/**
	 * @param pLevelWavesInfos 关卡所有波的数据
	 * @param pMonsterInfos 怪物类型和怪物信息的映射
	 * @param pWaveCount 第几波, 从1开始
	 */
	public Vo_PerWaveInfo(Vo_LevelWaves pLevelWavesInfos,
			HashMap<String, HashMap<String, String>> pMonsterInfos, int pWaveCount) {
		mMonsterList = new SmartList<Vo_Monster>();
		for (Integer aType : pLevelWavesInfos.getWave(pWaveCount)) {
			// The key is the type as text, e.g. 101 becomes "101". A type missing from the table
			// gives null, and the next parse throws NullPointerException.
			HashMap<String, String> aInfo = pMonsterInfos.get(aType.toString());
			Vo_Monster aVo_Monster = new Vo_Monster();
			aVo_Monster.setType(aType);
			// Each repeated type gets its own Vo_Monster, so changing one entry's values does not
			// touch the others.
			aVo_Monster.setIntervalTime(Float.parseFloat(aInfo.get("interval")));
			aVo_Monster.setSpeed(Float.parseFloat(aInfo.get("speed")));
			aVo_Monster.setHp(Integer.parseInt(aInfo.get("hp")));
			aVo_Monster.setGold(Integer.parseInt(aInfo.get("gold")));
			aVo_Monster.setAnimName(aInfo.get("anim"));
			mMonsterList.add(aVo_Monster);
		}
	}

	public SmartList<Vo_Monster> getMonsterList() {
		return mMonsterList;
	}
}
