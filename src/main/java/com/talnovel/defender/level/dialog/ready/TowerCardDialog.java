/*
 * Dialog that holds the tower ready group for one level. It registers itself on the LevelScene
 * when built and clears that registration when it is detached.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 炮塔卡片弹框: 装着该关卡的TowerReadyGroup
 */
public class TowerCardDialog extends DialogGroup {

	private LevelScene mLevelScene;
	private TowerReadyGroup mTowerReadyGroup;

	public TowerCardDialog(EntityGroup pParent, int pLevel, int pTheme, boolean pIsBranch) {
		super(pParent);
		// The cast requires the parent to be in a LevelScene; any other scene throws
		// ClassCastException.
		mLevelScene = (LevelScene) getScene();
		mLevelScene.setmTowerCardDialog(this);
		mTowerReadyGroup = new TowerReadyGroup(0, 0, this, pLevel, pTheme, pIsBranch);
		// Centres the ready group inside the dialog.
		mTowerReadyGroup.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mTowerReadyGroup);
		mPopContent = mTowerReadyGroup;
	}

	/**
	 * 从父节点移除时(关闭或被返回键清掉)从场景中注销
	 */
	@Override
	public void setParent(IEntity pParent) {
		super.setParent(pParent);
		// Clears the registration only if the scene still points to this dialog, so a newer dialog
		// registered meanwhile stays registered.
		if (pParent == null && mLevelScene.getmTowerCardDialog() == this) {
			mLevelScene.setmTowerCardDialog(null);
		}
	}

	public TowerReadyGroup getmTowerReadyGroup() {
		return mTowerReadyGroup;
	}
}
