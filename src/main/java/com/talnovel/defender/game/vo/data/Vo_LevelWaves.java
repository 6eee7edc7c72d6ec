package com.talnovel.defender.game.vo.data;

/**
 * 一个关卡所有波的怪物数据, 由关卡数据读出
 */
public class Vo_LevelWaves {
	// TODO(issue 7): 每波的怪物
}
