package com.talnovel.defender.level.dialog.sevenday;

import android.content.Context;

import com.kk.util.SharedPreferencesUtils;

/**
 * 七日签到的数据, 保存在共享配置中
 */
public class SevenDaysData {

	private static final String SHARED_NAME = "defender_sevendays";
	private static final String KEY_LAST_DATE = "last_date";

	private static Context mContext;

	/**
	 * 设置读写共享配置所用的Context, 启动时(进入主菜单前)调用
	 */
	public static void init(Context pContext) {
		mContext = pContext.getApplicationContext();
	}

	public static Vo_SevenDays getVoSevenDays() {
		if (mContext == null) {
			throw new IllegalStateException("SevenDaysData.init(Context) was not called");
		}
		String lastDate = SharedPreferencesUtils.getString(mContext, SHARED_NAME, KEY_LAST_DATE, "");
		return new Vo_SevenDays(lastDate);
	}
}
