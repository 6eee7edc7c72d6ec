/*
 * Seven-day sign-in store that keeps the last sign-in date and the next day index (0 to 6) in
 * shared preferences. init must be called with a Context before getVoSevenDays or signIn, or
 * getVoSevenDays throws IllegalStateException. signIn reads the record, grants REWARDS[day] as
 * diamonds or a prop, then saves today's date and the next index.
 */
package com.talnovel.defender.level.dialog.sevenday;

import android.content.Context;

import com.kk.util.SharedPreferencesUtils;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.Res;
import com.talnovel.defender.util.DataUtil;

/**
 * 七日签到的数据, 保存在共享配置中
 */
public class SevenDaysData {

	private static final String SHARED_NAME = "defender_sevendays";
	private static final String KEY_LAST_DATE = "last_date";
	private static final String KEY_DAY = "day";

	/**
	 * 七天的奖励: 物品图片, 文字图片(钻石, 火雨, 回血, 冰冻), 道具(StoreDialog.addProp的序号, -1为钻石), 数量
	 */
	static final Object[][] REWARDS = {
			{ Res.SIGNIN_ITEM_ZS_S, Res.SIGNIN_FRAME_WORD_ZS, -1, 10 },
			{ Res.SIGNIN_ITEM_HY, Res.SIGNIN_FRAME_WORD_HY, 0, 1 },
			{ Res.SIGNIN_ITEM_HX, Res.SIGNIN_FRAME_WORD_JX, 2, 1 },
			{ Res.SIGNIN_ITEM_ZS_S, Res.SIGNIN_FRAME_WORD_ZS, -1, 20 },
			{ Res.SIGNIN_ITEM_BD, Res.SIGNIN_FRAME_WORD_BD, 1, 1 },
			{ Res.SIGNIN_ITEM_HY, Res.SIGNIN_FRAME_WORD_HY, 0, 2 },
			{ Res.SIGNIN_ITEM_ZS_B, Res.SIGNIN_FRAME_WORD_ZS, -1, 50 } };

	private static Context mContext;

	/**
	 * 设置读写共享配置所用的Context, 启动时(进入主菜单前)调用
	 */
	public static void init(Context pContext) {
		// Keeps the application context so the static field does not hold on to an activity.
		mContext = pContext.getApplicationContext();
	}

	public static Vo_SevenDays getVoSevenDays() {
		if (mContext == null) {
			throw new IllegalStateException("SevenDaysData.init(Context) was not called");
		}
		String lastDate = SharedPreferencesUtils.getString(mContext, SHARED_NAME, KEY_LAST_DATE, "");
		// With nothing saved, the record has an empty date and day 0, meaning the first day and no
		// sign-in yet.
		return new Vo_SevenDays(lastDate, SharedPreferencesUtils.getInt(mContext, SHARED_NAME, KEY_DAY, 0));
	}

	/**
	 * 签到: 发今天的奖励, 记下今天, 换到下一天(第7天后回到第1天); 今天已签到时什么也不做
	 */
	public static void signIn() {
		Vo_SevenDays vo = getVoSevenDays();
		if (vo.equalsLastDate()) {
			return;
		}
		// The stored index is used directly as the array index, so it has to stay within 0 to 6.
		Object[] reward = REWARDS[vo.getDay()];
		// A negative prop index means diamonds; for example, day index 3 adds 20 to the saved
		// diamond count.
		if ((int) reward[2] < 0) {
			DataUtil.setPlayerDiamond(mContext, DataUtil.getPlayerDiamond(mContext) + (int) reward[3]);
		} else {
			StoreDialog.addProp(mContext, (int) reward[2], (int) reward[3]);
		}
		// Saves the date first, then the index. After day index 6 the next is (6 + 1) % 7 = 0,
		// back to day 1.
		SharedPreferencesUtils.editString(mContext, SHARED_NAME, KEY_LAST_DATE, Vo_SevenDays.getToday());
		SharedPreferencesUtils.editInt(mContext, SHARED_NAME, KEY_DAY, (vo.getDay() + 1) % REWARDS.length);
	}
}
