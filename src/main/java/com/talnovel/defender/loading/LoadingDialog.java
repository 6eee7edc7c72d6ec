/*
 * Dialog shown while switching scenes, holding one loading-text sprite centred in the dialog.
 */
package com.talnovel.defender.loading;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 切换场景时的加载框
 */
public class LoadingDialog extends DialogGroup {

	public LoadingDialog(EntityGroup pParent) {
		super(pParent);
		// 加载中的文字
		PackerSprite loadingWord = new PackerSprite("loading_word", mVertexBufferObjectManager);
		loadingWord.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(loadingWord);
	}

	/**
	 * 加载框是否正显示在父层上
	 */
	public boolean isShowing() {
		// Being attached to a parent is the only sign used; once the dialog is detached this
		// returns false.
		return getParent() != null;
	}
}
