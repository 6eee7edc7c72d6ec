package com.talnovel.defender.game.scene;

import com.kk.content.SceneBundle;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.MatchScene;
import com.talnovel.defender.game.dialog.GameSuccessDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.ui.UpBar;
import com.talnovel.defender.game.entity.ui.group.RampageGroup;
import com.talnovel.defender.game.layer.GameFightLayer;
import com.talnovel.defender.game.vo.data.Vo_LevelWaves;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.vo.Vo_Player;

import java.util.HashMap;

/**
 * 游戏场景: 战斗层, 控件层, 弹框层
 */
public class GameScene extends MatchScene {

	// 启动时Vo_Player在bundle中的key
	public static final String BUNDLE_KEY = "bundle_key";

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
	private StoreDialog mStoreDialog;
	private GameSuccessDialog mSuccDialog;
	// 关卡的波数据
	private Vo_LevelWaves mLevelWavesInfos;
	// 怪物类型和怪物信息的映射
	private HashMap<String, HashMap<String, String>> mMonsterInfos;

	@Override
	public void onSceneCreate(SceneBundle pBundle) {
		super.onSceneCreate(pBundle);
		mVo_Player = (Vo_Player) pBundle.getObjectExtra(BUNDLE_KEY);
		// TODO(issue 7): 关卡数据, 各层, 音乐, 开始出怪
	}

	/**
	 * 重新开始本关
	 */
	public void resetGame() {
		// TODO(issue 7): 战斗, 金币, 波数, 虎爸重来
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

	public void setmUpBar(UpBar pUpBar) {
		this.mUpBar = pUpBar;
	}

	public RampageGroup getRampageGroup() {
		return mRampageGroup;
	}

	public void setRampageGroup(RampageGroup pRampageGroup) {
		this.mRampageGroup = pRampageGroup;
	}

	public StoreDialog getmStoreDialog() {
		return mStoreDialog;
	}

	public void setmStoreDialog(StoreDialog pStoreDialog) {
		this.mStoreDialog = pStoreDialog;
	}

	public GameSuccessDialog getmSuccDialog() {
		return mSuccDialog;
	}

	public void setmSuccDialog(GameSuccessDialog pSuccDialog) {
		this.mSuccDialog = pSuccDialog;
	}

	public Vo_LevelWaves getLevelWavesInfos() {
		return mLevelWavesInfos;
	}

	public HashMap<String, HashMap<String, String>> getMonsterInfos() {
		return mMonsterInfos;
	}
}
