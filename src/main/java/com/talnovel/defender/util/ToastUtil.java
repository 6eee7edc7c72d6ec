/*
 * Posts the short toast to the main looper, so a caller on any thread gets it shown on the main
 * thread.
 */
package com.talnovel.defender.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Android的Toast, 在UI线程中显示
 */
public class ToastUtil {

	public static void showShortToast(final Context pContext, final String pText) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(pContext, pText, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
