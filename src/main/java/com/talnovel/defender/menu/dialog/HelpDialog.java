/*
 * Help popup that pages through three help images with left and right buttons. All pages are
 * attached at once on the frame centre, and showPage switches which one is visible. It also keeps
 * mPage and the arrows' enabled state in step, and the dialog opens on page 0.
 */
package com.talnovel.defender.menu.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.PopDialogGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.res.AudRes;

/**
 * 帮助框: 帮助页面左右翻页
 */
public class HelpDialog extends PopDialogGroup {

	// 帮助页面 help_contest1..3
	private PackerSprite[] mPages = new PackerSprite[3];
	// 当前页
	private int mPage;
	private ScaleButtonSprite mLeftBtn, mRightBtn, mCancelBtn;

	public HelpDialog(EntityGroup pParent) {
		super(pParent, "comm_frame_m");
		for (int i = 0; i < mPages.length; i++) {
			mPages[i] = addSprite("help_contest" + (i + 1), mBg.getCentreX(), mBg.getCentreY());
		}
		// 翻页按钮在背景左右两边
		mLeftBtn = addButton("help_button_left", mBg.getX() + 20, mBg.getCentreY());
		mRightBtn = addButton("help_button_right", mBg.getRightX() - 20, mBg.getCentreY());
		mCancelBtn = addCancelButton();
		// Must run after both arrow buttons exist, because showPage sets their enabled state.
		showPage(0);
	}

	/**
	 * 只显示第pPage页；到头的翻页按钮不可用
	 */
	private void showPage(int pPage) {
		mPage = pPage;
		for (int i = 0; i < mPages.length; i++) {
			mPages[i].setVisible(i == pPage);
		}
		// With 3 pages, page 0 disables left, page 2 (length 3 minus 1) disables right, and page 1
		// enables both.
		mLeftBtn.setEnabled(pPage > 0);
		mRightBtn.setEnabled(pPage < mPages.length - 1);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mCancelBtn) {
			cancel();
		} else if (pButtonSprite == mLeftBtn) {
			showPage(mPage - 1);
		} else if (pButtonSprite == mRightBtn) {
			showPage(mPage + 1);
		}
	}
}
