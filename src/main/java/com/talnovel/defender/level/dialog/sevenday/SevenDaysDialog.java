/*
 * Sign-in dialog that draws seven reward cells from SevenDaysData.REWARDS and highlights the
 * current day index. Its single button signs in and then closes the dialog.
 */
package com.talnovel.defender.level.dialog.sevenday;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.PopDialogGroup;
import com.talnovel.defender.res.AudRes;

/**
 * 七日签到框: 七天的奖励一排, 今天的用亮框; 签到按钮领今天的奖励后关闭
 */
public class SevenDaysDialog extends PopDialogGroup {

	// 每天的格子间距
	private static final float CELL_SPACE = 85;

	public SevenDaysDialog(EntityGroup pParent) {
		super(pParent, "signin_bg");
		int today = SevenDaysData.getVoSevenDays().getDay();
		for (int i = 0; i < SevenDaysData.REWARDS.length; i++) {
			// 七个格子在背景中间排开
			float x = mBg.getCentreX() + (i - 3) * CELL_SPACE;
			// today is the next day index to claim. If today's reward was already claimed, that
			// next day is the one highlighted.
			PackerSprite frame = addSprite(i == today ? "signin_frame" : "signin_frame_black", x, mBg.getCentreY());
			addSprite("signin_frame_word" + (i + 1), x, frame.getY() + 15);
			addSprite((String) SevenDaysData.REWARDS[i][0], x, frame.getCentreY());
			addSprite((String) SevenDaysData.REWARDS[i][1], x, frame.getBottomY() - 15);
		}
		addButton("signin_button_word", mBg.getCentreX(), mBg.getBottomY() - 50);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// signIn does nothing if today was already claimed, so the button then only closes the
		// dialog.
		SevenDaysData.signIn();
		cancel();
	}
}
