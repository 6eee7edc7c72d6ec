package com.talnovel.defender.level.dialog.sevenday;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 七日签到的记录: 上次签到的日期
 */
public class Vo_SevenDays {

	// 日期格式, 如2015-03-08
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	// 上次签到的日期, ""为从未签到
	private String mLastDate;

	public Vo_SevenDays(String pLastDate) {
		this.mLastDate = pLastDate;
	}

	public String getLastDate() {
		return mLastDate;
	}

	/**
	 * 今天是否就是上次签到的日期 (今天已签到)
	 */
	public boolean equalsLastDate() {
		return getToday().equals(mLastDate);
	}

	/**
	 * 今天的日期
	 */
	public static String getToday() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
	}
}
