/*
 * Builds the level-select map as five map groups laid side by side, then offers a single call that
 * refreshes which levels are open. The constructor registers this list with the LevelScene, lays
 * out the groups and only then calls setWrapSize, so all five groups are attached first.
 * getMapGroups returns the same groups in left-to-right order.
 */
package com.talnovel.defender.level.map;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.level.scene.LevelScene;

public class MapList extends PackerGroup {

	/**
	 * Offset added to each group's right edge, so neighbours overlap by one unit. For example, a
	 * group ending at x = 800 puts the next one at x = 799.
	 */
	private static final float GAP = -1f;
	private LevelScene mLevelScene;
	private MapGroup_01 mapGroup_01;
	private MapGroup_02 mapGroup_02;
	private MapGroup_03 mapGroup_03;
	private MapGroup_04 mapGroup_04;
	private MapGroup_05 mapGroup_05;
	private SmartList<MapBaseGroup> mapGroups;

	public SmartList<MapBaseGroup> getMapGroups() {
		return mapGroups;
	}

	public MapList(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		mLevelScene.setmMapList(this);
		// The list must exist before initView, which adds to it.
		mapGroups = new SmartList<MapBaseGroup>();
		initView();
		setWrapSize();
	}

	private void initView() {
		mapGroup_01 = new MapGroup_01(0, 0, mLevelScene);
		attachChild(mapGroup_01);
		// Each group's x comes from the previous group's getRightX, so the groups must be built in
		// this order.
		mapGroup_02 = new MapGroup_02(mapGroup_01.getRightX() + GAP, 0,
				mLevelScene);
		attachChild(mapGroup_02);
		mapGroup_03 = new MapGroup_03(mapGroup_02.getRightX() + GAP, 0,
				mLevelScene);
		attachChild(mapGroup_03);
		mapGroup_04 = new MapGroup_04(mapGroup_03.getRightX() + GAP, 0,
				mLevelScene);
		attachChild(mapGroup_04);
		mapGroup_05 = new MapGroup_05(mapGroup_04.getRightX() + GAP, 0,
				mLevelScene);
		attachChild(mapGroup_05);
		// The list keeps the same left-to-right order as the layout.
		mapGroups.add(mapGroup_01);
		mapGroups.add(mapGroup_02);
		mapGroups.add(mapGroup_03);
		mapGroups.add(mapGroup_04);
		mapGroups.add(mapGroup_05);
	}
	
	/**
	 * 更新已开启的关卡
	 */
	public void updateOpenLevel() {
		// Forwards the refresh to each of the five groups in turn.
		mapGroup_01.updateOpenLevel();
		mapGroup_02.updateOpenLevel();
		mapGroup_03.updateOpenLevel();
		mapGroup_04.updateOpenLevel();
		mapGroup_05.updateOpenLevel();
	}
}
