package com.talnovel.defender.game;

/**
 * 常量接口（目前没有常量）
 */
public interface GameConstant {
}
