package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;

/**
 * 新手礼包 (gift_xslb_*)
 */
public class GuideGiftDialog extends DialogGroup {

	public GuideGiftDialog(EntityGroup pParent) {
		super(pParent);
		// TODO(issue 6): 礼包内容, 价格和购买
	}
}
