/*
 * Preset GiftDialog; every value is handed straight to GiftDialog's constructor.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.group.EntityGroup;

/**
 * 幸运大礼包 (gift_dlb_*): 120钻石和每种道具5个, 计费代码106
 */
public class HappyGiftDialog extends GiftDialog {

	public HappyGiftDialog(EntityGroup pParent) {
		super(pParent, "gift_dlb", "106", 120, 5);
	}
}
