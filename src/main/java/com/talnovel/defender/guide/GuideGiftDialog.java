/*
 * Gift dialog for new players that passes its texture prefix, pay code and amounts to GiftDialog.
 * When it closes inside a GameScene, it unpauses the fight layer before the normal cancel runs.
 */
package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.pay.dialog.GiftDialog;

/**
 * 新手礼包 (gift_xslb_*): 20钻石和每种道具2个, 计费代码105
 */
public class GuideGiftDialog extends GiftDialog {

	public GuideGiftDialog(EntityGroup pParent) {
		super(pParent, "gift_xslb", "105", 20, 2);
	}

	/**
	 * 游戏中引导的最后: 关闭后战斗开始
	 */
	@Override
	public void cancel() {
		// Outside a GameScene, only the normal close runs.
		if (getScene() instanceof GameScene) {
			((GameScene) getScene()).getGameFightLayer().setPauseMenuDialogPause(false);
		}
		super.cancel();
	}
}
