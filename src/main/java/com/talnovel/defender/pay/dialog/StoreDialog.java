package com.talnovel.defender.pay.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 道具商店: 火雨, 减速, 补血 (prop_fireball, prop_ice, prop_heart), 用钻石购买
 */
public class StoreDialog extends DialogGroup {

	private Scene mScene;
	// 标记的道具, ""为不标记
	private String mPropName;

	public StoreDialog(EntityGroup pParent, String pPropName) {
		super(pParent);
		mScene = getScene();
		mPropName = pPropName;
		// 向所在场景注册
		if (mScene instanceof LevelScene) {
			((LevelScene) mScene).setmStoreDialog(this);
		} else if (mScene instanceof GameScene) {
			((GameScene) mScene).setmStoreDialog(this);
		}
		// TODO(issue 6): 道具, 价格和购买
	}

	@Override
	public void cancel() {
		if (mScene instanceof LevelScene) {
			if (((LevelScene) mScene).getmStoreDialog() == this) {
				((LevelScene) mScene).setmStoreDialog(null);
			}
		} else if (mScene instanceof GameScene) {
			if (((GameScene) mScene).getmStoreDialog() == this) {
				((GameScene) mScene).setmStoreDialog(null);
			}
		}
		super.cancel();
	}

	/**
	 * 显示拥有的钻石数
	 */
	public void setOwnDiamondNum(int pNum) {
		// TODO(issue 6): 钻石数的显示
	}
}
