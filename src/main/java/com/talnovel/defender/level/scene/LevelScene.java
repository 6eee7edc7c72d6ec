/*
 * Runs the pre-battle level scene: it stacks a background layer, a UI layer and a dialog layer,
 * picks a dialog to open at start, and keeps the power (stamina) countdown going while the scene
 * is away. On pause or destroy, savePowerData stores the countdown's remaining seconds and the
 * wall-clock time. On resume, onSceneResume reads both back and either grants power units or
 * restores the shortened countdown. The Back key first closes open dialogs and only then returns
 * to MenuScene.
 */
package com.talnovel.defender.level.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.scene.MatchScene;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.level.LevelConstant;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.dialog.ready.TowerReadyGroup;
import com.talnovel.defender.level.layer.LevelBgLayer;
import com.talnovel.defender.level.layer.LevelDialogLayer;
import com.talnovel.defender.level.layer.LevelMapLayer;
import com.talnovel.defender.level.layer.LevelUiLayer;
import com.talnovel.defender.level.map.MapBaseGroup;
import com.talnovel.defender.level.map.MapList;
import com.talnovel.defender.loading.LoadingDialog;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.vo.Vo_Player;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 战前场景
 */
public class LevelScene extends MatchScene implements LevelConstant {

	/**
	 * Bundle key under which a Vo_Player is read in autoShowDialog.
	 */
	public static final String LEVELSCENE_BUNDLE_KEY = "levelscene_bundle_key";

	// 地图背景层
	private LevelBgLayer mLevelBgLayer;
	// 地图控件层
	private LevelUiLayer mLevelUiLayer;
	// 弹框层
	private LevelDialogLayer mLevelDialogLayer;
	// 用户信息
	private Vo_Player mVo_Player;
	// 地图基类
	private MapBaseGroup mMapBaseGroup;
	// 炮塔卡片弹框
	private TowerCardDialog mTowerCardDialog;
	// 商店弹框
	private StoreDialog mStoreDialog;
	// 体力弹框
	private PowerDialog mPowerDialog;
	// 关卡准备
	private TowerReadyGroup mTowerRreadyGroup;
	// 地图信息层
	private LevelMapLayer mLevelMapLayer;
	/**
	 * Set from the MapList constructor through setmMapList, not by this class.
	 */
	private MapList mMapList;
	/**
	 * Shared by savePowerData and onSceneResume, so the stored time string can be parsed back with
	 * the same pattern.
	 */
	private SimpleDateFormat mSimpleDateFormat;
	private String mSaveTime;
	private String mCurrentTime;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		// init must come before autoShowDialog, which reads mLevelUiLayer and mLevelDialogLayer.
		init();
		autoShowDialog(bundle);
		AudRes.playMusic("mfx/Main_BGMusic.mp3");
		AudRes.pauseMusic("mfx/Game_BGMusic.mp3");
		LogKlw.i("LevelScene---onSceneCreate---");
	}

	/**
	 * 初始化自动显示Dialog
	 * 
	 * @param pBundle
	 */
	private void autoShowDialog(SceneBundle pBundle) {
		// With a bundle, the power check decides the path: with enough power, a TowerCardDialog
		// opens only if the player's auto flag is set; otherwise a PowerDialog opens. With no
		// bundle, a one-time store flag decides the path.
		if (pBundle != null) {
			if (mLevelUiLayer.getmPowerBarGroup().checkPower()) {
				mVo_Player = (Vo_Player) pBundle
						.getObjectExtra(LEVELSCENE_BUNDLE_KEY);
				String level = mVo_Player.getLevelStr();
				// Integer.parseInt throws NumberFormatException on a non-numeric level string, and
				// nothing here catches it.
				int intLevel = Integer.parseInt(level);
				int theme = mVo_Player.getTheme();
				boolean isBranch = mVo_Player.ismIsBranch();
				if (mVo_Player.ismIsAuto()) {
					// The flag is cleared before the dialog opens, so the same Vo_Player does not
					// open it again.
					mVo_Player.setmIsAuto(false);
					new TowerCardDialog(mLevelDialogLayer, intLevel, theme,
							isBranch).show();
				}
			} else {
				new PowerDialog(mLevelDialogLayer).show();
			}
		} else {
			boolean flag = DataUtil.getAutoShowStoreDialog(getActivity());
			if (flag) {
				// The flag is stored as false before the dialog opens, so the store appears only
				// once.
				DataUtil.setAutoShowStoreDialog(getActivity(), false);
				new StoreDialog(mLevelDialogLayer,"").show();
			}
		}
	}

	private void init() {
		mLevelBgLayer = new LevelBgLayer(this);
		mLevelBgLayer.setCentrePosition(this.getCentreX(), this.getCentreY());
		attachChild(mLevelBgLayer);

		mLevelUiLayer = new LevelUiLayer(this);
		mLevelUiLayer.setCentrePosition(this.getCentreX(), this.getCentreY());
		attachChild(mLevelUiLayer);

		mLevelDialogLayer = new LevelDialogLayer(this);
		this.setmLevelDialogLayer(mLevelDialogLayer);
		attachChild(mLevelDialogLayer);

		mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		try {
			mSaveTime = DataUtil.getSystemTime(getActivity());
			mCurrentTime = mSimpleDateFormat.format(new Date());
			
			// A stored value of "1" skips the catch-up entirely; only setPowerSprite runs.
			if (!mSaveTime.equals("1")) {
				Date d1 = mSimpleDateFormat.parse(mSaveTime);
				Date d2 = mSimpleDateFormat.parse(mCurrentTime);

				// Elapsed milliseconds; zero or negative (clock moved back) changes nothing.
				long difftime = d2.getTime() - d1.getTime();
				
				if (difftime > 0) {
					long difftimeSecond = difftime / 1000;
					int saveTotalTime = DataUtil.getGetPowerTotalTime(getActivity());
					int lastPowerNum = DataUtil.getPowerTotalNum(getActivity());
					
					// saveTotalTime is the countdown seconds left at the last save. Once more time
					// than that has passed, at least one unit is earned: one per full 600 s past
					// 600, capped at 5. For example, 120 s left and 1900 s elapsed gives 1900 /
					// 600 = 3 units, while 300 s elapsed gives 1.
					if (difftimeSecond > saveTotalTime) {
						if (difftimeSecond > 600) {
							int time = (int) (difftimeSecond / 600);
							if (time > 5) {
								time = 5;
							}
							
							for (int i = 0; i < time; i++) {
								lastPowerNum++;
								// The count is stored on each step so the saved total matches the
								// bar.
								DataUtil.setPowerTotalNum(getActivity(), lastPowerNum);
								mLevelUiLayer.getmPowerBarGroup().addPower();
							}
						}else {
							lastPowerNum++;
							DataUtil.setPowerTotalNum(getActivity(), lastPowerNum);
							mLevelUiLayer.getmPowerBarGroup().addPower();
						}
						
						// After any grant, the countdown restarts at 9:59.
						mLevelUiLayer.getmPowerBarGroup().setmMinute(9);
						mLevelUiLayer.getmPowerBarGroup().setmSecond(59);
					} else {
						//剩余多少秒
						int totalTime = (int) (saveTotalTime - difftimeSecond);
						int minute = totalTime / 60;
						int second = totalTime % 60;
						
						mLevelUiLayer.getmPowerBarGroup().setmMinute(minute);
						mLevelUiLayer.getmPowerBarGroup().setmSecond(second);
					}
				}
			} 

			// Runs on every resume unless a ParseException skips it.
			mLevelUiLayer.getmPowerBarGroup().setPowerSprite();
		} catch (ParseException e) {
			// If parsing fails, the countdown and power stay as they were and the sprite is not
			// refreshed.
			e.printStackTrace();
		}
		
		LogKlw.i("LevelScene---onSceneResume---");
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
		// Saving on both pause and destroy means the next resume measures from the latest exit.
		savePowerData();
		LogKlw.i("LevelScene---onScenePause---");
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
		savePowerData();
		LogKlw.i("LevelScene---onSceneDestroy---");
	}

	/**
	 * 更新已开启的关卡
	 */
	public void updateOpenLevel() {
		// Only the background layer is told to refresh.
		mLevelBgLayer.updateOpenLevel();
	}

	private void savePowerData() {
		int minute = mLevelUiLayer.getmPowerBarGroup().getmMinute();
		int second = mLevelUiLayer.getmPowerBarGroup().getmSecond();
		// The countdown is stored as total seconds; for example, 9:59 becomes 599, which
		// onSceneResume compares against elapsed seconds.
		DataUtil.setGetPowerTotalTime(getActivity(), minute * 60 + second);
		// Formatted with the same pattern that onSceneResume parses.
		DataUtil.setSystemTime(getActivity(),
				mSimpleDateFormat.format(new Date()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no dialog open, Back leaves for MenuScene, but not while a loading dialog is
			// showing. Otherwise it detaches every dialog at once.
			if (mLevelDialogLayer.getChildCount() == 0) {
				LoadingDialog loadingDialog = SceneMgr.getInstance()
						.getLoadingDialog();
				if (loadingDialog == null || !loadingDialog.isShowing()) {
					SceneMgr.getInstance().startScene(this, 1,
							MenuScene.class, 0);
				}
			} else {
				mLevelDialogLayer.detachChildren();
			}
		} else {
			// Other keys go to the base scene; Back is always consumed by returning true.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public LevelUiLayer getmLevelUiLayer() {
		return mLevelUiLayer;
	}

	public void setmLevelUiLayer(LevelUiLayer mLevelUiLayer) {
		this.mLevelUiLayer = mLevelUiLayer;
	}

	public LevelBgLayer getLevelBgLayer() {
		return mLevelBgLayer;
	}

	public void setmLevelBgLayer(LevelBgLayer mLevelBgLayer) {
		this.mLevelBgLayer = mLevelBgLayer;
	}

	public LevelDialogLayer getmLevelDialogLayer() {
		return mLevelDialogLayer;
	}

	public void setmLevelDialogLayer(LevelDialogLayer mLevelDialogLayer) {
		this.mLevelDialogLayer = mLevelDialogLayer;
	}

	public MapBaseGroup getmMapBaseGroup() {
		return mMapBaseGroup;
	}

	public void setmMapBaseGroup(MapBaseGroup mMapBaseGroup) {
		this.mMapBaseGroup = mMapBaseGroup;
	}

	public TowerCardDialog getmTowerCardDialog() {
		return mTowerCardDialog;
	}

	public void setmTowerCardDialog(TowerCardDialog mTowerCardDialog) {
		this.mTowerCardDialog = mTowerCardDialog;
	}

	public StoreDialog getmStoreDialog() {
		return mStoreDialog;
	}

	public void setmStoreDialog(StoreDialog mStoreDialog) {
		this.mStoreDialog = mStoreDialog;
	}

	public PowerDialog getmPowerDialog() {
		return mPowerDialog;
	}

	public void setmPowerDialog(PowerDialog mPowerDialog) {
		this.mPowerDialog = mPowerDialog;
	}

	public TowerReadyGroup getmTowerRreadyGroup() {
		return mTowerRreadyGroup;
	}

	public void setmTowerRreadyGroup(TowerReadyGroup mTowerRreadyGroup) {
		this.mTowerRreadyGroup = mTowerRreadyGroup;
	}

	public LevelMapLayer getmLevelMapLayer() {
		return mLevelMapLayer;
	}

	public void setmLevelMapLayer(LevelMapLayer mLevelMapLayer) {
		this.mLevelMapLayer = mLevelMapLayer;
	}

	public MapList getmMapList() {
		return mMapList;
	}

	public void setmMapList(MapList mMapList) {
		this.mMapList = mMapList;
	}

}
