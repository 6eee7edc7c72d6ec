/*
 * Main menu scene. On creation it builds the UI layer and then the dialog layer, attaching them in
 * that order so that dialogs draw on top. It starts the background music and arms a one-shot 0.6 s
 * timer that may open the seven-days dialog. The back key opens the exit dialog only when no
 * dialog is showing, and the scene starts the level scene through SceneMgr when the menu asks.
 */
package com.talnovel.defender.menu.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.scene.MatchScene;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.MenuConstant;
import com.talnovel.defender.menu.dialog.ExitDialog;
import com.talnovel.defender.menu.layer.MenuDialogLayer;
import com.talnovel.defender.menu.layer.MenuUiLayer;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.LogKlw;

public class MenuScene extends MatchScene implements MenuConstant{

	private MenuUiLayer mMenuUiLayer;
	
	private MenuDialogLayer mMenuDialogLayer;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		// init must run before the timer is registered, so that mMenuDialogLayer exists when the
		// callback fires.
		init();
		LogKlw.d("MenuScene ---------onSceneCreate");
		registerUpdateHandler(new TimerHandler(0.6f,mTimerCallback));
		AudRes.playMusic("mfx/Main_BGMusic.mp3");
	}

	private void init() {		
		mMenuUiLayer = new MenuUiLayer(MenuScene.this);
		// Centred vertically in the scene.
		mMenuUiLayer.setCentrePositionY(getCentreY());
		
		mMenuDialogLayer = new MenuDialogLayer(MenuScene.this);
		
		attachChild(mMenuUiLayer);
		attachChild(mMenuDialogLayer);
	
	}
		
	public void startLevelScene(){
		// Hands the switch to the shared SceneMgr, with this scene as the source and LevelScene as
		// the target.
		SceneMgr.getInstance().startScene(this, 0, LevelScene.class,1);
	}
	
	/**
	 * The callback first unregisters its own handler, so it runs once. It shows SevenDaysDialog
	 * only when equalsLastDate returns false.
	 */
	private ITimerCallback mTimerCallback = new ITimerCallback() {
		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			unregisterUpdateHandler(pTimerHandler);
			
			if(!SevenDaysData.getVoSevenDays().equalsLastDate()){
			     new SevenDaysDialog(mMenuDialogLayer).show();
		    }
		}
	};
	
	@Override
	public void onSceneResume() {
		super.onSceneResume();
		LogKlw.d("MenuScene ---------onSceneResume");
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
		LogKlw.d("MenuScene ---------onScenePause");
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
		LogKlw.d("MenuScene ---------onSceneDestroy");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A child count of 0 means no dialog is open. If a dialog is open, the back key does
			// nothing, but it is still consumed because ret becomes true.
			if (mMenuDialogLayer.getChildCount() == 0) {
				new ExitDialog(mMenuDialogLayer).show();
			}
			ret = true;
		} else {
			// Any other key goes to MatchScene.
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public MenuUiLayer getmMenuUiLayer() {
		return mMenuUiLayer;
	}

	/**
	 * MenuUiLayer calls this from its constructor; init then assigns the same instance again.
	 */
	public void setmMenuUiLayer(MenuUiLayer mMenuUiLayer) {
		this.mMenuUiLayer = mMenuUiLayer;
	}

	public MenuDialogLayer getmMenuDialogLayer() {
		return mMenuDialogLayer;
	}

	public void setmMenuDialogLayer(MenuDialogLayer mMenuDialogLayer) {
		this.mMenuDialogLayer = mMenuDialogLayer;
	}

	
}
