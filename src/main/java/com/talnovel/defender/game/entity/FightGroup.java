/*
 * Battle field. The constructor builds, bottom to top: the map, road pieces at the way points, a
 * group holding the tower spots, their tips, Huba and later towers, then the monster group and a
 * hidden build menu, and finally the MonsterMgr. Tapping an empty spot fills the build menu with
 * the player's selected tower types and prices. Tapping one of those buttons pays the price and
 * places a Tower on the remembered spot. Tapping a spot that has a tower, or any down that reaches
 * onAreaTouched, hides the menu. checkTipsUpdate keeps the spot tips and the enabled state of
 * build buttons in step with the player's coins. Tower data comes from the scene's info maps,
 * keyed by type as a string.
 */
package com.talnovel.defender.game.entity;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerButton;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.bussiness.manager.MonsterMgr;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.game.entity.road.Road;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.entity.tower.Tower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.vo.Vo_Player;

import java.util.HashMap;
import java.util.List;

/**
 * 战斗组: 道路, 虎爸, 障碍物和塔, 怪物; 点空塔位弹出本关所选的塔, 金币够时点击建塔
 */
public class FightGroup extends PackerGroup implements ButtonSprite.OnClickListener {

	// 战斗区从顶栏下面算起(道路和塔位的坐标, 暴走组找塔时的53), 地图仍铺满屏幕
	private static final float FIGHT_TOP = 53;

	private GameScene mGameScene;
	// 障碍物和塔 (在怪物下面)
	private PackerGroup mBarrierTowerGroup;
	// 怪物
	private PackerGroup mMonsterGroup;
	private Huba mHuba;
	// 道路的拐点, 第一个是怪物出生的地方
	private SmartList<IRoad> mRoads;
	private SmartList<ITower> mTowers;
	// 塔位和它上面"金币够建塔"的提示框, 下标一一对应
	private SmartList<ButtonSprite> mSpots;
	private SmartList<PackerSprite> mTips;
	// 建塔框: 所选的塔和价格
	private PackerGroup mBuildGroup;
	// 建塔框所在的塔位
	private ButtonSprite mSelectSpot;
	private MonsterMgr mMonsterMgr;

	/**
	 * @param pWayPoints 道路拐点的中心, 如"40,130 300,130"
	 * @param pSpots 塔位的中心, 格式同上
	 */
	public FightGroup(GameScene pGameScene, String pWayPoints, String pSpots) {
		// The group is shifted down by FIGHT_TOP, so way points and spots are measured from below
		// the top bar; the height stays the full scene height.
		super(0, FIGHT_TOP, pGameScene.getWidth(), pGameScene.getHeight(), pGameScene);
		mGameScene = pGameScene;
		setIgnoreTouch(false);
		mRoads = new SmartList<IRoad>();
		mTowers = new SmartList<ITower>();
		mSpots = new SmartList<ButtonSprite>();
		mTips = new SmartList<PackerSprite>();
		// 第5主题没有自己的地图图集, 用第4主题的
		String aArt = "" + Math.min(pGameScene.getVo_Player().getTheme(), 4);
		// y = -FIGHT_TOP cancels the group's offset, so the map starts at the top of the screen.
		attachChild(new PackerSprite(0, -FIGHT_TOP, "BG" + aArt, mVertexBufferObjectManager));

		String[] aWayPoints = pWayPoints.split(" ");
		for (int i = 0; i < aWayPoints.length; i++) {
			// 起点和终点是路的尽头, 其余是拐角
			String aTile = (i == 0 || i == aWayPoints.length - 1) ? "_end1" : "_corner1";
			Road aRoad = new Road("bg" + aArt + aTile, mVertexBufferObjectManager);
			setCentre(aRoad, aWayPoints[i]);
			mRoads.add(aRoad);
			attachChild(aRoad);
		}

		mBarrierTowerGroup = new PackerGroup(pGameScene);
		attachChild(mBarrierTowerGroup);
		// The spot and tip at the same index share a point, so mTips.get(i) belongs to
		// mSpots.get(i); checkTipsUpdate relies on this.
		for (String aSpotPoint : pSpots.split(" ")) {
			PackerButton aSpot = new PackerButton("game_select_position", mVertexBufferObjectManager, this);
			setCentre(aSpot, aSpotPoint);
			mSpots.add(aSpot);
			mBarrierTowerGroup.attachChild(aSpot);
			PackerSprite aTip = new PackerSprite("game_select", mVertexBufferObjectManager);
			setCentre(aTip, aSpotPoint);
			mTips.add(aTip);
			mBarrierTowerGroup.attachChild(aTip);
		}
		mHuba = new Huba(pGameScene);
		// Huba stands on the last way point.
		IRoad aEnd = mRoads.get(mRoads.size() - 1);
		mHuba.setCentrePosition(aEnd.getCentreX(), aEnd.getCentreY());
		mBarrierTowerGroup.attachChild(mHuba);

		mMonsterGroup = new PackerGroup(pGameScene);
		attachChild(mMonsterGroup);
		mBuildGroup = new PackerGroup(pGameScene);
		// Stays hidden until an empty spot is tapped.
		mBuildGroup.setDisplay(false);
		attachChild(mBuildGroup);
		// Created last, after all the groups above exist.
		mMonsterMgr = new MonsterMgr(pGameScene, this);
	}

	/**
	 * 把pEntity的中心放在"x,y"
	 */
	private static void setCentre(Entity pEntity, String pPoint) {
		String[] aXY = pPoint.split(",");
		// A point without a comma throws ArrayIndexOutOfBoundsException, and a non-number throws
		// NumberFormatException.
		pEntity.setCentrePosition(Float.parseFloat(aXY[0]), Float.parseFloat(aXY[1]));
	}

	/**
	 * 战斗组在战斗层里, 所以这些更新随战斗暂停和加速
	 */
	public void registerMyUpdateHandler(IUpdateHandler pUpdateHandler) {
		registerUpdateHandler(pUpdateHandler);
	}

	public void unregisterMyUpdateHandler(IUpdateHandler pUpdateHandler) {
		unregisterUpdateHandler(pUpdateHandler);
	}

	private HashMap<String, String> getTowerInfo(int pType) {
		// The type becomes its decimal string as the key, for example 3 → "3".
		return mGameScene.getTowerInfos().get(pType + "");
	}

	private int getCost(int pType) {
		// The cost is parsed from the info map on every call.
		return Integer.parseInt(getTowerInfo(pType).get("cost"));
	}

	/**
	 * 塔位上的塔, 空塔位为null
	 */
	private ITower getTower(ButtonSprite pSpot) {
		// Matched by identity of the tower's grid sprite with the spot button.
		for (ITower aTower : mTowers) {
			if (aTower.getGridSprite() == pSpot) {
				return aTower;
			}
		}
		return null;
	}

	/**
	 * 更新可以建塔的提示: 金币够建所选的某个塔的空塔位显示提示框, 建塔框中买不起的塔不可点
	 */
	public void checkTipsUpdate() {
		int aCoin = mGameScene.getVo_Player().getCoin();
		boolean aAffordable = false;
		for (Integer aType : mGameScene.getVo_Player().getSelectTowerTypes()) {
			// Becomes true if any selected type is affordable: with 120 coins and costs 100 and
			// 150 it is true.
			aAffordable |= getCost(aType) <= aCoin;
		}
		for (int i = 0; i < mSpots.size(); i++) {
			// Tips are shown on all empty spots or on none.
			mTips.get(i).setVisible(aAffordable && getTower(mSpots.get(i)) == null);
		}
		for (IEntity aChild : mBuildGroup.getChildren()) {
			// Only build buttons match; their tag holds the tower type set in showBuildGroup, and
			// the cost labels are skipped.
			if (aChild instanceof ButtonSprite) {
				((ButtonSprite) aChild).setEnabled(getCost(aChild.getTag()) <= aCoin);
			}
		}
	}

	/**
	 * 在空塔位上面(太靠上时在下面)显示所选的塔和价格
	 */
	private void showBuildGroup(ButtonSprite pSpot) {
		mSelectSpot = pSpot;
		mBuildGroup.detachChildren();
		// 每个塔按钮占70宽, 整排以塔位为中心, 不出屏幕
		List<Integer> aTypes = mGameScene.getVo_Player().getSelectTowerTypes();
		// With 3 types and width 800, a spot centred at 100 gives max(0, -5) = 0, and one centred
		// at 780 gives min(675, 590) = 590.
		float aX = Math.max(0, Math.min(pSpot.getCentreX() - aTypes.size() * 35, getWidth() - aTypes.size() * 70));
		// The row sits 84 px above the spot, or directly under it when the spot's scene y is below
		// 150.
		float aY = pSpot.getSceneY() < 150 ? pSpot.getBottomY() : pSpot.getY() - 84;
		for (Integer aType : aTypes) {
			PackerButton aButton = new PackerButton(aX, aY,
					"game_bottom_item_" + getTowerInfo(aType).get("name"), mVertexBufferObjectManager, this);
			aButton.setTag(aType);
			mBuildGroup.attachChild(aButton);
			NumberGroupStatic aCost = new NumberGroupStatic("game_bottom_item_buy_number", mGameScene);
			aCost.setNum(getCost(aType) + "");
			aCost.setCentrePositionX(aButton.getCentreX());
			aCost.setY(aButton.getBottomY());
			mBuildGroup.attachChild(aCost);
			aX += 70;
		}
		// Run after the buttons exist, so unaffordable ones are disabled at once.
		checkTipsUpdate();
		mBuildGroup.setDisplay(true);
	}

	/**
	 * 在选中的塔位上建塔, 扣金币
	 */
	private void buildTower(int pType) {
		Vo_Player aVo_Player = mGameScene.getVo_Player();
		// Coins are taken without a check here; buying depends on checkTipsUpdate having disabled
		// unaffordable buttons.
		aVo_Player.addCoin(-getCost(pType));
		// The tower is bound to mSelectSpot, so getTower finds it for that spot from now on.
		Tower aTower = new Tower(getTowerInfo(pType), mSelectSpot, this, mVertexBufferObjectManager);
		mTowers.add(aTower);
		mBarrierTowerGroup.attachChild(aTower);
		mBuildGroup.setDisplay(false);
		mGameScene.getmUpBar().setGoldNum(aVo_Player.getCoin());
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		// Anything that is not a spot is treated as a build button, whose tag is the tower type.
		if (!mSpots.contains(pButtonSprite)) {
			buildTower(pButtonSprite.getTag());
		} else if (getTower(pButtonSprite) == null) {
			showBuildGroup(pButtonSprite);
		} else {
			// 已有塔的塔位
			mBuildGroup.setDisplay(false);
		}
	}

	/**
	 * 点在塔位和建塔框以外时关闭建塔框
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Any down reaching this group hides the menu; returning false leaves the touch
		// unconsumed.
		if (pSceneTouchEvent.isActionDown()) {
			mBuildGroup.setDisplay(false);
		}
		return false;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public SmartList<ButtonSprite> getSpots() {
		return mSpots;
	}

	public EntityGroup getBuildGroup() {
		return mBuildGroup;
	}

	public EntityGroup getBarrierTowerGroup() {
		return mBarrierTowerGroup;
	}

	public EntityGroup getMonsterGroup() {
		return mMonsterGroup;
	}

	public Huba getHuba() {
		return mHuba;
	}

	public SmartList<IRoad> getRoads() {
		return mRoads;
	}

	public SmartList<ITower> getTowers() {
		return mTowers;
	}

	public MonsterMgr getMonsterMgr() {
		return mMonsterMgr;
	}
}
