package com.talnovel.defender.menu;

/**
 * 常量接口（目前没有常量）
 */
public interface MenuConstant {
}
