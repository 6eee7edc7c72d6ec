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
		// TODO(issue 7): 由第pWaveCount波的数据和怪物信息生成队列
	}

	public SmartList<Vo_Monster> getMonsterList() {
		return mMonsterList;
	}
}
