/*
 * Read-only record of sign-in state. equalsLastDate compares today's yyyy-MM-dd string with the
 * saved date.
 */
package com.talnovel.defender.level.dialog.sevenday;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 七日签到的记录: 上次签到的日期和下次签到是第几天
 */
public class Vo_SevenDays {

	// 日期格式, 如2015-03-08
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	// 上次签到的日期, ""为从未签到
	private String mLastDate;
	// 下次签到是第几天 (0为第1天)
	private int mDay;

	public Vo_SevenDays(String pLastDate, int pDay) {
		this.mLastDate = pLastDate;
		this.mDay = pDay;
	}

	public int getDay() {
		return mDay;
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
		// Locale.US keeps the digits ASCII so saved and fresh strings compare equal. The date
		// follows the device's local time zone.
		return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
	}
}
