package com.talnovel.defender.loading;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 切换场景时的加载框
 */
public class LoadingDialog extends DialogGroup {

	public LoadingDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 5): 加载画面
	}

	/**
	 * 加载框是否正显示在父层上
	 */
	public boolean isShowing() {
		return getParent() != null;
	}
}
