package com.talnovel.defender.level.map;

import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 一个主题的地图: 背景 (checkpoint_bg + 主题) 和关卡点
 */
public class MapBaseGroup extends PackerGroup {

	protected LevelScene mLevelScene;
	// 主题, 1到5
	protected int mTheme;
	protected PackerSprite mMapBgSprite;

	public MapBaseGroup(float pX, float pY, int pTheme, LevelScene pLevelScene) {
		super(pX, pY, 0, 0, pLevelScene);
		mLevelScene = pLevelScene;
		mTheme = pTheme;
		mMapBgSprite = new PackerSprite("checkpoint_bg" + pTheme, mVertexBufferObjectManager);
		attachChild(mMapBgSprite);
		setWrapSize();
		// TODO(issue 5): 关卡点
	}

	/**
	 * 更新已开启的关卡
	 */
	public void updateOpenLevel() {
		// TODO(issue 5)
	}
}
