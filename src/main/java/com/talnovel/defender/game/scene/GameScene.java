/*
 * Game screen. onSceneCreate reads the player from the bundle and loads the monster and tower
 * tables. It reads the level's road, wave and gold files, then builds the fight layer, the control
 * layer and the dialog layer. Monster spawning starts there, and on a first game a step-by-step
 * guide pauses the fight. Monsters, towers and skills reach shared objects such as the player, the
 * fight group and the skill group through this scene's getters. Props are saved on pause and
 * before a restart; the back key opens a pause dialog only when nothing else is covering the
 * controls.
 */
package com.talnovel.defender.game.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.Entity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.MatchScene;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.game.dialog.GameSuccessDialog;
import com.talnovel.defender.game.dialog.PauseDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.ui.UpBar;
import com.talnovel.defender.game.entity.ui.group.RampageGroup;
import com.talnovel.defender.game.entity.ui.group.SkillGroup;
import com.talnovel.defender.game.layer.GameFightLayer;
import com.talnovel.defender.game.vo.data.Vo_LevelWaves;
import com.talnovel.defender.guide.GuideNotify;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏场景: 战斗层, 控件层, 弹框层; 第一次游戏时有新手引导
 */
public class GameScene extends MatchScene implements GuideShade.OnGuideButtonClickCallback {

	// 启动时Vo_Player在bundle中的key
	public static final String BUNDLE_KEY = "bundle_key";
	// 引导提示左边的人物露出的宽度
	private static final float GUIDE_ROLE_WIDTH = 50;

	// 用户信息
	private Vo_Player mVo_Player;
	// 战斗层
	private GameFightLayer mGameFightLayer;
	private FightGroup mFightGroup;
	// 控件层
	private EntityGroup mGameUiLayer;
	// 弹框层
	private EntityGroup mGameDialogLayer;
	private UpBar mUpBar;
	private RampageGroup mRampageGroup;
	private SkillGroup mSkillGroup;
	private StoreDialog mStoreDialog;
	// 关卡的波数据
	private Vo_LevelWaves mLevelWavesInfos;
	// 怪物类型和怪物信息的映射
	private HashMap<String, HashMap<String, String>> mMonsterInfos;
	// 塔类型和塔信息的映射
	private HashMap<String, HashMap<String, String>> mTowerInfos;
	// 新手引导: 遮罩, 提示和本步要点的东西
	private GuideShade mGuideShade;
	private GuideNotify mGuideNotify;
	private Entity mGuideEntity;

	@Override
	public void onSceneCreate(SceneBundle pBundle) {
		super.onSceneCreate(pBundle);
		// The player object comes from whoever started the scene; resetGame passes the same object
		// back in.
		mVo_Player = (Vo_Player) pBundle.getObjectExtra(BUNDLE_KEY);
		// 关卡数据: 怪物表, 塔表, 本关的金币, 道路和波
		mMonsterInfos = readTable("game/monster.txt");
		mTowerInfos = readTable("game/tower.txt");
		Map<String, String> aLevel = TxtConfigurationUtil.readTxtConfiguration(getActivity(),
				"game/level/" + mVo_Player.getLevelStr() + ".txt");
		Map<String, String> aRoad = TxtConfigurationUtil.readTxtConfiguration(getActivity(),
				"game/road/" + aLevel.get("road") + ".txt");
		mLevelWavesInfos = new Vo_LevelWaves(TxtConfigurationUtil.readLines(getActivity(), "game/wave/" + aLevel.get("wave") + ".txt"));
		// The coin count is overwritten with the level's starting gold, so gold never carries over
		// between levels.
		mVo_Player.setCoin(Integer.parseInt(aLevel.get("gold")));
		// The wave total is stored on the player from the parsed wave file.
		mVo_Player.setLevelWavesNum(mLevelWavesInfos.getWaveCount());

		mGameFightLayer = new GameFightLayer(this);
		attachChild(mGameFightLayer);
		// The road file's way and spot entries define the monster path and the tower spots.
		mFightGroup = new FightGroup(this, aRoad.get("way"), aRoad.get("spot"));
		mGameFightLayer.attachChild(mFightGroup);

		mGameUiLayer = new PackerLayer(this);
		attachChild(mGameUiLayer);
		mGameUiLayer.attachChild(new UpBar(this));
		mGameUiLayer.attachChild(new RampageGroup(this));
		mSkillGroup = new SkillGroup(this);
		// The skill group is anchored 10 pixels from the right and bottom edges, measured by its
		// own right and bottom.
		mSkillGroup.setRightPositionX(getWidth() - 10);
		mSkillGroup.setBottomPositionY(getHeight() - 10);
		mGameUiLayer.attachChild(mSkillGroup);

		mGameDialogLayer = new PackerLayer(this);
		attachChild(mGameDialogLayer);

		AudRes.playMusic("mfx/Game_BGMusic.mp3");
		AudRes.pauseMusic("mfx/Main_BGMusic.mp3");
		// Spawning begins before the guide check, but the guide's pause below stops the fight
		// layer from updating.
		mFightGroup.getMonsterMgr().startCreateMonsters();

		// The guide runs only while the stored flag says it has not been completed.
		if (!DataUtil.getGuide(getActivity())) {
			mGuideShade = new GuideShade(mGameUiLayer);
			mGuideNotify = new GuideNotify(mGuideShade);
			// 人物放在提示左边, 不挡跳过按钮
			mGuideNotify.setRoleTipPosition();
			// 引导时战斗暂停, 引导以礼包结束, 礼包关闭时继续 (GuideGiftDialog)
			mGameFightLayer.setPauseMenuDialogPause(true);
			showGuide(0);
		}
	}

	/**
	 * 引导的一步: 0塔位, 1建塔框中的塔, 2和4建好的塔, 3暴走按钮, 5到7火雨, 减速, 补血按钮, 8怪物出来的路口
	 */
	private void showGuide(int pStep) {
		// Each step picks the entity that the shade highlights and the tip describes.
		switch (pStep) {
		case 0:
			mGuideEntity = mFightGroup.getSpots().get(0);
			break;
		case 1:
			mGuideEntity = (Entity) mFightGroup.getBuildGroup().getChildren().get(0);
			break;
		case 2:
		case 4:
			mGuideEntity = (Entity) mFightGroup.getTowers().get(0);
			break;
		case 3:
			mGuideEntity = mRampageGroup.getRampageSprite();
			break;
		case 8:
			mGuideEntity = (Entity) mFightGroup.getRoads().get(0);
			break;
		// Steps 5, 6 and 7 map to skill-group children 2, 1 and 0: step 5 gives index 2, the fire
		// skill.
		default:
			// 技能按钮按补血, 减速, 火雨的顺序最先加入
			mGuideEntity = (Entity) mSkillGroup.getChildren().get(7 - pStep);
		}
		// The tip goes on the opposite side from the target. A target left of centre puts the tip
		// at the right edge; otherwise the tip sits 50 pixels from the left. Either way it is
		// vertically centred.
		float aX = mGuideEntity.getSceneX();
		mGuideShade.show(pStep, aX, mGuideEntity.getSceneY(), mGuideEntity.getResName(), this);
		mGuideNotify.show(pStep);
		// 提示在引导区域的另一边, 左边留出人物
		mGuideNotify.setPosition(aX < getWidthHalf() ? getWidth() - mGuideNotify.getWidth() : GUIDE_ROLE_WIDTH,
				(getHeight() - mGuideNotify.getHeight()) / 2);
	}

	/**
	 * 点了引导区域: 前两步真的点下去(弹出建塔框, 建塔), 然后下一步; 最后一步由提示结束
	 */
	@Override
	public void onGuideButtonClick() {
		int aStep = mGuideShade.getmStep();
		// Steps 0 and 1 forward the tap to the fight group, so the guide really opens the build
		// box and builds the first tower, which steps 2 and 4 then highlight.
		if (aStep < 2) {
			mFightGroup.onClick((ButtonSprite) mGuideEntity, 0, 0);
		}
		// Step 8 does not advance; the tip closes the guide from there.
		if (aStep < 8) {
			showGuide(aStep + 1);
		}
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
		// Saving on every pause keeps rampage and prop counts when the app leaves the foreground.
		saveProps();
	}

	/**
	 * 保存暴走次数和道具数: 离开游戏或程序暂停时
	 */
	private void saveProps() {
		mRampageGroup.saveRampageNum();
		mSkillGroup.saveAllPropNum();
	}

	/**
	 * 重新开始本关: 以同一个Vo_Player重新启动本场景, 战斗, 金币, 波数和虎爸都从头来
	 */
	public void resetGame() {
		SceneBundle aBundle = new SceneBundle();
		aBundle.putObjectExtra(BUNDLE_KEY, mVo_Player);
		// The scene key depends on the player's theme, so a restart reopens the same themed scene.
		int aSceneKey = SceneMgr.getInstance().getGameSceneKey(mVo_Player.getTheme());
		// 新的一局开始前保存, 它读到的是这一局剩下的
		saveProps();
		SceneMgr.getInstance().startScene(this, aSceneKey, getClass(), aSceneKey, aBundle);
	}

	/**
	 * 返回键打开暂停框; 有弹框, 或控件层上有引导或胜利框(最后加入, 在技能组之上)时不响应
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		// Only the back key is handled here. It opens the pause dialog only if the dialog layer is
		// empty and the skill group is still the last child on the control layer. A guide or
		// success dialog added later on that layer blocks it.
		if (mGameDialogLayer.getChildCount() == 0
				&& mGameUiLayer.getChildren().get(mGameUiLayer.getChildCount() - 1) == mSkillGroup) {
			new PauseDialog(mGameDialogLayer).show();
		}
		// Back is consumed even when no dialog opens, so it never falls through to the default
		// handling.
		return true;
	}

	/**
	 * 表: 第一行为列名, 其余每行按第一列(类型)存为列名和值的映射
	 */
	private HashMap<String, HashMap<String, String>> readTable(String pPath) {
		List<String> aLines = TxtConfigurationUtil.readLines(getActivity(), pPath);
		// The header row gives the column names; each row's cells are matched to names by
		// position.
		List<String> aNames = Arrays.asList(aLines.get(0).split(","));
		HashMap<String, HashMap<String, String>> aTable = new HashMap<String, HashMap<String, String>>();
		// For example, header "id,hp" and row "101,50" produce key "101" mapping to id=101 and
		// hp=50.
		for (String aLine : aLines.subList(1, aLines.size())) {
			String[] aCells = aLine.split(",");
			HashMap<String, String> aRow = new HashMap<String, String>();
			// A row with fewer cells than the header simply lacks the later keys; trailing empty
			// cells are dropped by split.
			for (int i = 0; i < aCells.length; i++) {
				aRow.put(aNames.get(i), aCells[i]);
			}
			// The first cell is the key, so a repeated type replaces the earlier row.
			aTable.put(aCells[0], aRow);
		}
		return aTable;
	}

	public Vo_Player getVo_Player() {
		return mVo_Player;
	}

	public GameFightLayer getGameFightLayer() {
		return mGameFightLayer;
	}

	public FightGroup getFightGroup() {
		return mFightGroup;
	}

	public EntityGroup getGameUiLayer() {
		return mGameUiLayer;
	}

	public EntityGroup getGameDialogLayer() {
		return mGameDialogLayer;
	}

	public UpBar getmUpBar() {
		return mUpBar;
	}

	/**
	 * onSceneCreate does not assign this field; it holds whatever an outside caller passes in.
	 */
	public void setmUpBar(UpBar pUpBar) {
		this.mUpBar = pUpBar;
	}

	public SkillGroup getSkillGroup() {
		return mSkillGroup;
	}

	public RampageGroup getRampageGroup() {
		return mRampageGroup;
	}

	/**
	 * Like the up bar, this field is filled from outside; showGuide and saveProps read it.
	 */
	public void setRampageGroup(RampageGroup pRampageGroup) {
		this.mRampageGroup = pRampageGroup;
	}

	public StoreDialog getmStoreDialog() {
		return mStoreDialog;
	}

	public void setmStoreDialog(StoreDialog pStoreDialog) {
		this.mStoreDialog = pStoreDialog;
	}

	// 胜利框不用记下: 返回键看控件层
	public void setmSuccDialog(GameSuccessDialog pSuccDialog) {
	}

	public Vo_LevelWaves getLevelWavesInfos() {
		return mLevelWavesInfos;
	}

	public HashMap<String, HashMap<String, String>> getMonsterInfos() {
		return mMonsterInfos;
	}

	public HashMap<String, HashMap<String, String>> getTowerInfos() {
		return mTowerInfos;
	}
}
