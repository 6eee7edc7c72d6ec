package com.talnovel.defender.level;

/**
 * 常量接口（目前没有常量）
 */
public interface LevelConstant {
}
