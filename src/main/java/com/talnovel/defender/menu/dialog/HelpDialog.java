package com.talnovel.defender.menu.dialog;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 帮助框: 帮助页面左右翻页
 */
public class HelpDialog extends DialogGroup {

	public HelpDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 4): 帮助页面和按钮
	}
}
