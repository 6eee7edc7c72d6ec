/*
 * Drives the monster waves of one level: a repeating timer, registered on the fight group by
 * startCreateMonsters, spawns one queued monster per tick from the current wave's list, then waits
 * until no tracked monster remains before loading the next wave or, after the last wave, declaring
 * victory. Each spawned monster is attached to the monster group, added to mMonsters and sent
 * along a path through every road centre in order. Victory rates the run by
 * getHuba().getLifeHeartNum(), stores the better star count and shows a success dialog. The
 * constructor builds the first wave and the timer, so it must run before startCreateMonsters.
 */
package com.talnovel.defender.game.bussiness.manager;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.modifier.PathModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.dialog.GameSuccessBranchDialog;
import com.talnovel.defender.game.dialog.GameSuccessDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterAiKuDeYouLing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterBianBianTou;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterBingJing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterBoss;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterChunGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaDaGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaTouYing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaZuiNiao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDongGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterEnergy;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterFeiNiao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterGuoZiLi;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterHeiYing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterHuaYao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterNianGaoGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterPangHu;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterQiQiuGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterQieZiGui;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterQiuGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterSiYeCao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterTouKuiGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoEMo;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoGui;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoQiuGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoXiaoGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoYao;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;
import com.talnovel.defender.game.vo.data.Vo_PerWaveInfo;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.vo.Vo_Player;

import java.util.HashMap;

public class MonsterMgr implements GameConstant {

	private GameScene mGameScene;
	private FightGroup mFightGroup;
	/**
	 * Monsters spawned and still tracked; once the wave queue is used up, its emptiness decides
	 * whether the next wave or victory can start.
	 */
	private SmartList<IMonster> mMonsters;
	private HashMap<String, HashMap<String, String>> mMonsterInfos;// 怪物类型和怪物信息的映射
	private TimerHandler mTimerHandler;// 控制产生怪物的速度
	/**
	 * Starts at 1 and is compared with getLevelWavesNum(); once it is no longer smaller, the
	 * current wave is treated as the last.
	 */
	private int mWaveCount = 1;// 当前波数
	/**
	 * Holds the spawn queue of the current wave; createSingleMonster consumes it from the front.
	 */
	private Vo_PerWaveInfo mVo_PerWaveInfo;// 每波的数据

	// 怪物每次创建时的光效
	private DialogAnimatedSpineSprite mCreateMonsterEfBottom;
	private DialogAnimatedSpineSprite mCreateMonsterEfTop;
	/**
	 * Counts every spawn attempt, including queued entries whose type matches no case.
	 */
	private int mCurrentMonsterCount = 0;// 当前所产生的怪物的数目

	/**
	 * 注册执行器，过mTimerCallback后做的事情
	 */
	private ITimerCallback mTimerCallback = new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			// Each tick does one of three things: spawn the next queued monster, start the next
			// wave, or finish the level; while monsters are still tracked after the queue runs
			// out, the tick does nothing and the check repeats on the next tick.
			if (!mVo_PerWaveInfo.getMonsterList().isEmpty()) {
				mCurrentMonsterCount++;
				createSingleMonster();
			} else {
				if (mWaveCount < mGameScene.getVo_Player().getLevelWavesNum()) {
					// 怪物全部清除,则再数倒计时，开始下一波
					if (mMonsters.isEmpty()) {
						// Restores the 2.5 second gap before the first spawn of the new wave,
						// replacing the last monster's own interval set in createSingleMonster.
						mTimerHandler.setTimerSeconds(2.5f);
						mWaveCount++;
						mGameScene.getmUpBar().setWaveNum(mWaveCount + "");

						// 升级波的数据
						mVo_PerWaveInfo = new Vo_PerWaveInfo(
								mGameScene.getLevelWavesInfos(),
								mMonsterInfos, mWaveCount);
						LogKlw.d("当前下一波怪mWaveCount=" + mWaveCount);
					}
				} else {
					if (mMonsters.isEmpty()) {
						// Stopping the timer first keeps later ticks from calling doGameSuccess
						// again.
						mFightGroup.unregisterMyUpdateHandler(mTimerHandler);
						LogKlw.d("关卡全部怪物被杀死，游戏胜利");
						doGameSuccess();
					}
				}
			}
		}

	};

	/**
	 * 游戏成功，结算
	 */
	private void doGameSuccess() {
		// Both branches rate stars the same way: 10 or more lives gives 3, 6 to 9 gives 2, and
		// anything else, including 0, keeps 1; they differ in dialog, stored star table and auto
		// flag.
		int hubaLife = mFightGroup.getHuba().getLifeHeartNum();
		Vo_Player vo_Player = mGameScene.getVo_Player();
		boolean isBranch = vo_Player.ismIsBranch();
		// Level "56" takes the branch path even when the player's branch flag is false.
		if (isBranch || "56".equals(vo_Player.getLevelStr())) { // 分线关卡
			AudRes.playSound("mfx/Items_Higher_Perfect.mp3");
			// 胜利界面弹出
			vo_Player.setmIsAuto(true);
			GameSuccessBranchDialog succBranchDialog = new GameSuccessBranchDialog(
					mGameScene.getGameUiLayer());
			// 根据虎爸的剩余生命次数，决定评几颗星星
			int starNum = 1;
			if (hubaLife >= 10) {
				starNum = 3;
			} else if (hubaLife >= 6 && hubaLife <= 9) {
				starNum = 2;
			} else if (hubaLife >= 1 && hubaLife <= 5) {
				starNum = 1;
			}
			// The level string must parse as an integer, or parseInt throws before the dialog is
			// shown.
			int passStar = DataUtil.getBranchPassStar(mGameScene.getActivity(),
					Integer.parseInt(vo_Player.getLevelStr()));
			int passStarTemp = passStar;

			// 检查以前的星级，例如以前1颗，现在是3颗，则增加2颗星星
			int diamondValue = starNum - passStar;
			// The record changes only when it is beaten: stored 1 and now 3 gives a difference of
			// 2, so 3 is stored and value is 2; stored 3 and now 2 gives -1, so value is 0 and 3
			// is written back unchanged.
			passStar += diamondValue;
			int value = 0;
			if (diamondValue == 1) {
				value = 1;
			} else if (diamondValue == 2) {
				value = 2;
			} else if (diamondValue == 3) {
				value = 3;
			} else if (diamondValue <= 0) {
				value = 0;
				passStar = passStarTemp;
			}
			// 保存当前分线的星星数量
			DataUtil.setBranchPassStar(mGameScene.getActivity(),
					Integer.parseInt(vo_Player.getLevelStr()), passStar);

			// The dialog gets the stars earned this run and the number newly gained over the old
			// record.
			succBranchDialog.createStar(starNum, value);
			succBranchDialog.show();
		} else {
			AudRes.playSound("mfx/Items_Higher_Perfect.mp3");
			// 胜利界面弹出
			GameSuccessDialog succDialog = new GameSuccessDialog(
					mGameScene.getGameUiLayer());
			// 根据虎爸的剩余生命次数，决定评几颗星星
			int starNum = 1;
			if (hubaLife >= 10) {
				starNum = 3;
			} else if (hubaLife >= 6 && hubaLife <= 9) {
				starNum = 2;
			} else if (hubaLife >= 1 && hubaLife <= 5) {
				starNum = 1;
			}
			// Main levels clear the auto flag, whereas branch levels set it.
			vo_Player.setmIsAuto(false);
			int passStar = DataUtil.getPassStar(mGameScene.getActivity(),
					Integer.parseInt(vo_Player.getLevelStr()));
			int passStarTemp = passStar;

			// 检查以前的星级，例如以前1颗，现在是3颗，则增加2颗星星
			int diamondValue = starNum - passStar;
			// Same record logic as the branch case, applied to the main-level star table.
			passStar += diamondValue;
			int value = 0;
			if (diamondValue == 1) {
				value = 1;
			} else if (diamondValue == 2) {
				value = 2;
			} else if (diamondValue == 3) {
				value = 3;
			} else if (diamondValue <= 0) {
				value = 0;
				passStar = passStarTemp;
			}
			// 保存当前关卡的星星数量
			DataUtil.setPassStar(mGameScene.getActivity(),
					Integer.parseInt(vo_Player.getLevelStr()), passStar);
			succDialog.createStar(starNum, value);
			succDialog.show();

		}
	}

	public MonsterMgr(GameScene pGameScene, FightGroup pFightGroup) {
		this.mGameScene = pGameScene;
		this.mFightGroup = pFightGroup;
		this.mMonsters = new SmartList<IMonster>();
		// The bottom flash is attached to the barrier tower group and the top flash to the monster
		// group, so each draws as part of its own group.
		this.mCreateMonsterEfBottom = new DialogAnimatedSpineSprite(
				"chusheng_guang2_guang", mGameScene.getVertexBufferObjectManager(),
				mFightGroup.getBarrierTowerGroup());
		this.mCreateMonsterEfTop = new DialogAnimatedSpineSprite(
				"chusheng_guang_guang", mGameScene.getVertexBufferObjectManager(),
				mFightGroup.getMonsterGroup());
		this.mMonsterInfos = pGameScene.getMonsterInfos();
		// 初始化每波的数据，第一波
		mVo_PerWaveInfo = new Vo_PerWaveInfo(mGameScene.getLevelWavesInfos(),
				mMonsterInfos, mWaveCount);
		// Repeats, first after 2.5 seconds, then at whatever interval createSingleMonster sets; it
		// does nothing until startCreateMonsters registers it.
		mTimerHandler = new TimerHandler(2.5f, true, mTimerCallback);
	}

	public SmartList<IMonster> getMonsters() {
		return mMonsters;
	}

	/**
	 * 开始产生怪物
	 */
	public void startCreateMonsters() {
		// Ticks start with the fight group's update loop; the constructor must already have built
		// the first wave.
		mFightGroup.registerMyUpdateHandler(mTimerHandler);
	}

	/**
	 * 产生单个怪物
	 */
	public void createSingleMonster() {
		// Precondition: the wave queue is non-empty, which the timer callback checks before
		// calling.
		Vo_Monster aVo_Monster = mVo_PerWaveInfo.getMonsterList().getFirst();
		mVo_PerWaveInfo.getMonsterList().removeFirst();
		// The delay before the next tick comes from this monster's data, so spacing varies per
		// monster.
		mTimerHandler.setTimerSeconds(aVo_Monster.getIntervalTime());
		BaseMonster aMonster = null;
		// Type codes map to monster classes; an unmatched code leaves aMonster null, so the entry
		// is dropped from the queue and nothing spawns.
		switch (aVo_Monster.getType()) {
		case 101:
			aMonster = new MonsterDaTouYing(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 102:
			aMonster = new MonsterBianBianTou(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 103:
			aMonster = new MonsterQiQiuGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 104:
			aMonster = new MonsterSiYeCao(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 105:
			aMonster = new MonsterXiaoQiuGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 106:
			aMonster = new MonsterXiaoXiaoGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 107:
			aMonster = new MonsterXiaoYao(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 108:
			aMonster = new MonsterHuaYao(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 201:
			aMonster = new MonsterFeiNiao(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 202:
			aMonster = new MonsterHeiYing(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 203:
			aMonster = new MonsterAiKuDeYouLing(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 204:
			aMonster = new MonsterGuoZiLi(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 205:
			aMonster = new MonsterQieZiGui(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 206:
			aMonster = new MonsterNianGaoGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 207:
			aMonster = new MonsterXiaoGui(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 301:
			aMonster = new MonsterDaZuiNiao(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 302:
			aMonster = new MonsterDaDaGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 303:
			aMonster = new MonsterPangHu(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 304:
			aMonster = new MonsterTouKuiGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 305:
			aMonster = new MonsterXiaoEMo(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 306:
			aMonster = new MonsterChunGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 307:
			aMonster = new MonsterXiaGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 308:
			aMonster = new MonsterQiuGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 309:
			aMonster = new MonsterDongGuai(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 310:
			aMonster = new MonsterBingJing(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 401:
			aMonster = new MonsterBoss(aVo_Monster, mGameScene, mFightGroup);
			break;
		case 501:
			aMonster = new MonsterEnergy(aVo_Monster, mGameScene, mFightGroup);
			break;
		default:
			break;
		}
		if (aMonster != null) {
			mFightGroup.getMonsterGroup().attachChild(aMonster);
			mMonsters.add(aMonster);
			// The monster serves as its own path listener, and its path offsets shift every
			// waypoint of its path by the same amount.
			aMonster.registerPathModifier(allocatePathModifier(
					aMonster.getPathOffsetX(), aMonster.getPathOffsetY(),
					aMonster, aVo_Monster.getSpeed(), aMonster));
			aMonster.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1));

			// 创建怪物时候的光效
			IRoad aRoad = mFightGroup.getRoads().getFirst();
			mCreateMonsterEfBottom.show(aRoad.getCentreX() + 0,
					aRoad.getCentreY() - 10);
			mCreateMonsterEfTop.show(aRoad.getCentreX() + 0,
					aRoad.getCentreY() - 10);
		}
	}

	public PathModifier allocatePathModifier(float offsetX, float offsetY,
			IMonster pMonster, float pSpeed,
			PathModifier.IPathModifierListener pPathModifierListener) {
		// 获取到每个路的分叉后点以及顺序的列表
		SmartList<IRoad> aRoads = mFightGroup.getRoads();
		// One waypoint per road in list order; the road count is passed as the path's size.
		PathModifier.Path aPath = new PathModifier.Path(aRoads.size());

		float aX, aY;

		for (IRoad aRoad : aRoads) {
			// Centres the monster horizontally on the road and subtracts 1.35 half-heights
			// vertically: for height 100 and centreY 300, aY is 300 - 50 * 1.35 = 232.5 before
			// offsetY is added.
			aX = aRoad.getCentreX() - pMonster.getWidthHalf() + offsetX;
			aY = aRoad.getCentreY() - pMonster.getHeightHalf() * 1.35f
					+ offsetY;
			aPath.to(aX, aY);
		}

		// Duration is path length over speed, so movement speed is the same on every road: a
		// 600-unit path at speed 60 gives a duration of 10.
		float aDuration = aPath.getLength() / pSpeed;

		PathModifier aPathModifier = new PathModifier(aDuration, aPath,
				pPathModifierListener);
		return aPathModifier;
	}

}
