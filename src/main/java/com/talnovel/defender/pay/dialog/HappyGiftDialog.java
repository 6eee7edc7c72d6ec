package com.talnovel.defender.pay.dialog;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 幸运大礼包 (gift_dlb_*)
 */
public class HappyGiftDialog extends DialogGroup {

	public HappyGiftDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 6): 礼包内容, 价格和购买
	}
}
