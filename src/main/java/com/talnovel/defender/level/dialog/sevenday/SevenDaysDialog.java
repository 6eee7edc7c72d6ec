package com.talnovel.defender.level.dialog.sevenday;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 七日签到框
 */
public class SevenDaysDialog extends DialogGroup {

	public SevenDaysDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 4): 七天的奖励和签到按钮
	}
}
