/*
 * Short-lived image notice. It is a DialogGroup with touch switched off and one sprite centred in
 * it. A timer registered on the dialog cancels it SHOW_SECONDS after the timer starts counting.
 */
package com.talnovel.defender.common.dialog;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 图片提示: 在父层中间显示一张提示图片, 一会儿后自己移除; 不挡触摸
 */
public class ToastSpriteDialog extends DialogGroup {

	// 提示显示的秒数
	private static final float SHOW_SECONDS = 1.5f;

	private PackerSprite mToastSprite;

	public ToastSpriteDialog(EntityGroup pParent, String pTextureRegionName) {
		super(pParent);
		// 提示不挡触摸
		setIgnoreTouch(true);
		mToastSprite = new PackerSprite(pTextureRegionName, mVertexBufferObjectManager);
		// Centred on the dialog's own half size, which is the full scene size from DialogGroup.
		mToastSprite.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mToastSprite);
		// 显示后开始计时 (未显示时不会更新)
		registerUpdateHandler(new TimerHandler(SHOW_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistered first, so the timeout fires only once for this dialog.
				unregisterUpdateHandler(pTimerHandler);
				cancel();
			}
		}));
	}
}
