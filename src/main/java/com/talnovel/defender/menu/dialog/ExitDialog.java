package com.talnovel.defender.menu.dialog;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 退出游戏确认框
 */
public class ExitDialog extends DialogGroup {

	public ExitDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 4): 确认和关闭按钮
	}
}
