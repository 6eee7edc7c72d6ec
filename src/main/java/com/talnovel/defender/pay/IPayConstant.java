package com.talnovel.defender.pay;

/**
 * 常量接口（目前没有常量）
 */
public interface IPayConstant {
}
