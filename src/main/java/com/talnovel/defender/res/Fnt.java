/*
 * Registers one font, the default typeface at size 22 in white, in FontRes under the name
 * pay_text_content1.
 */
package com.talnovel.defender.res;

import android.graphics.Color;
import android.graphics.Typeface;

import com.kk.opengl.font.Font;
import com.kk.res.FontRes;

/**
 * 字体：按名字注册到FontRes，用系统默认字体。
 */
public class Fnt {

	// 付费、设置对话框的正文
	private static final String PAY_TEXT_CONTENT1 = "pay_text_content1";

	public static void loadFonts() {
		FontRes.putFont(PAY_TEXT_CONTENT1, new Font(Typeface.DEFAULT, 22, Color.WHITE));
	}
}
