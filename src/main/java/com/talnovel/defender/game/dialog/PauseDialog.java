package com.talnovel.defender.game.dialog;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 暂停框: 继续, 重新开始, 回到关卡地图
 */
public class PauseDialog extends DialogGroup {

	public PauseDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 7): 关卡号和按钮
	}
}
