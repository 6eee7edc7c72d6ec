/*
 * Exit confirmation popup on the small common frame, with the exit text, a confirm button and a
 * cancel button. Confirm ends the game through the GameActivity, and any other button closes the
 * dialog.
 */
package com.talnovel.defender.menu.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.ui.activity.GameActivity;
import com.talnovel.defender.basic.PopDialogGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.res.AudRes;

/**
 * 退出游戏确认框
 */
public class ExitDialog extends PopDialogGroup {

	private ScaleButtonSprite mConfirmBtn;

	public ExitDialog(EntityGroup pParent) {
		super(pParent, "comm_frame_s");
		addSprite("menu_word_exit", mBg.getCentreX(), mBg.getCentreY() - 30);
		mConfirmBtn = addButton("comm_word_comfirm", mBg.getCentreX(), mBg.getBottomY() - 60);
		addCancelButton();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// Only the confirm button is kept in a field, so every other button, cancel included,
		// takes the else branch.
		if (pButtonSprite == mConfirmBtn) {
			// 结束游戏
			((GameActivity) getActivity()).finishGame();
		} else {
			cancel();
		}
	}
}
