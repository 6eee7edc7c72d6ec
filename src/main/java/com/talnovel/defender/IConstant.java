package com.talnovel.defender;

/**
 * 常量接口（目前没有常量）
 */
public interface IConstant {
}
