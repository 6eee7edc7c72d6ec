/*
 * Hosts the engine's render surface in an Android activity and runs a stack of Scene objects held
 * in a SceneGroup. The base activity's callbacks run in order: options, resources, then the root
 * scene group, then population. onPopulateScene stores that group, and startScene and finishScene
 * use it to push and pop scenes. Covered scenes are paused and revealed scenes resumed, each with
 * enter, exit or destroy modifier listeners. Activity pause, resume, destroy and key events are
 * passed on to the scenes. Subclasses supply the pixel-perfect options, resource loading and a
 * load-complete hook.
 */
package com.kk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.kk.content.SceneBundle;
import com.kk.engine.Engine;
import com.kk.engine.options.EngineOptions;
import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.entity.scene.ISceneLauncher;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;
import com.kk.opengl.view.RenderSurfaceView;
import com.kk.ui.IGameInterface;
import com.kk.ui.activity.modifier.DestroyEntityModifierListener;
import com.kk.ui.activity.modifier.EnterEntityModifierListener;
import com.kk.ui.activity.modifier.ExitEntityModifierListener;
import com.kk.util.ReflectionUtils;

public abstract class GameActivity extends BaseGameActivity implements ISceneLauncher {
	private SceneGroup mSceneGroup;
	private PixelPerfectEngineOptions mPixelPerfectEngineOptions;

	private FrameLayout mRootFrameLayout;
	private FrameLayout mRenderLayout;

	// ===========================================================================
	// Methods for/from BaseGameActivity
	// ===========================================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// Set before super.onCreate so the field is ready if the base class asks
		// onCreateEngineOptions for options during its own onCreate; that method dereferences this
		// field.
		this.mPixelPerfectEngineOptions = this.onCreatePixelPerfectEngineOptions();

		super.onCreate(pSavedInstanceState);
	}

	@Override
	protected void onSetContentView() {
		// The view tree is root FrameLayout, then render FrameLayout, then the EditText and the
		// RenderSurfaceView. A FrameLayout draws later children on top, so the surface view covers
		// the EditText.
		ViewGroup.LayoutParams frameLayout_params = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		this.mRootFrameLayout = new FrameLayout(this);
		this.mRootFrameLayout.setLayoutParams(frameLayout_params);

		ViewGroup.LayoutParams renderLayout_params = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		this.mRenderLayout = new FrameLayout(this);
		this.mRenderLayout.setLayoutParams(renderLayout_params);

		// for input with onscreen soft keyboard
		ViewGroup.LayoutParams editTextLayout_params = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		EditText editText = new EditText(this);
		editText.setLayoutParams(editTextLayout_params);

		// set render surfaceView with our own engine (GLSurfaceView)
		final ViewGroup.LayoutParams renderSurfaceView_params = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setLayoutParams(renderSurfaceView_params);
		// mEngine and mRenderSurfaceView are inherited fields; the renderer is bound to the engine
		// and to this activity.
		this.mRenderSurfaceView.setRenderer(mEngine, this);

		this.mRenderLayout.addView(editText);
		this.mRenderLayout.addView(this.mRenderSurfaceView);

		// add mRenderLayout to the root FrameLayout
		this.mRootFrameLayout.addView(this.mRenderLayout);
		setContentView(this.mRootFrameLayout);
	}

	/**
	 * Both layout getters return null until onSetContentView has run.
	 */
	public FrameLayout getRootLayout() {
		return this.mRootFrameLayout;
	}

	public FrameLayout getRenderLayout() {
		return this.mRenderLayout;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Depends on onCreate having filled mPixelPerfectEngineOptions first.
		return this.mPixelPerfectEngineOptions.createEngineOptions();
	}

	protected abstract PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions();

	protected abstract void onLoadResources();
	
	protected abstract void onLoadComplete();
	
	// ===========================================================================
	// Methods
	// ===========================================================================

	@Override
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Resource loading is synchronous: the callback fires only after onLoadResources returns.
		// An exception skips the callback and propagates.
		this.onLoadResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// The root is a new, empty SceneGroup; scenes are only added later through startScene.
		pOnCreateSceneCallback.onCreateSceneFinished(new SceneGroup());
	}
	
	@Override
	public void onPopulateScene(SceneGroup pRootSceneGroup, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// mSceneGroup is null until this point, so startScene called earlier would fail. The
		// lifecycle and key handlers check for null for the same reason. Subclass hooks run only
		// after the population callback has been reported.
		this.mSceneGroup = pRootSceneGroup;
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		onPrepareLoadComplete();
		onLoadComplete();
	}
	
	/**
	 * Empty hook that runs just before onLoadComplete; override it to prepare state.
	 */
	protected void onPrepareLoadComplete() {
		
	}
	
	@Override
	public Scene startScene(Class<? extends Scene> pSceneCls) {
		return startScene(pSceneCls, null);
	}
	
	@Override
	public Scene startScene(Class<? extends Scene> pSceneCls, SceneBundle bundle) {
		// With no request code given, -1 is passed on.
		return startSceneForResult(pSceneCls, bundle, -1);
	}
	
	@Override
	public Scene startSceneForResult(Class<? extends Scene> pSceneCls, int requestCode) {
		return startSceneForResult(pSceneCls, null, requestCode);
	}
	
	@Override
	public Scene startSceneForResult(Class<? extends Scene> pSceneCls, SceneBundle bundle, int requestCode) {
		// The scene is built reflectively, and its init method is found by the exact signature
		// (Activity, ISceneLauncher, Engine, SceneBundle, int). This activity fills both of the
		// first two arguments. It is then created, attached and resumed, in that order.
		Scene gameScene = (Scene) ReflectionUtils.newInstance(pSceneCls);
		
		Class<?>[] parameterTypes = {Activity.class, ISceneLauncher.class, Engine.class, SceneBundle.class, int.class};
		Object[] argParam = {this, this, this.getEngine(), bundle, requestCode};
		ReflectionUtils.invokeMethod(gameScene, "init", parameterTypes, argParam);
		gameScene.onSceneCreate(bundle);
		mSceneGroup.attachScene(gameScene);
		gameScene.onSceneResume();
		
		// Example with three scenes after the attach: index 2 is the new scene and enters with
		// index 1's enter modifier. Index 1 is paused and exits with its own exit modifier. The
		// loop then pauses index 0 with no modifier if it is still running.
		int sceneCount = mSceneGroup.getSceneCount();
		if (sceneCount > 1) {
			Scene lastScene = mSceneGroup.getSceneByIndex(sceneCount - 2);
			new EnterEntityModifierListener(this.mSceneGroup, gameScene, lastScene.getEnterEntityModifier());
			if (lastScene != null && !lastScene.isScenePause()) {
				lastScene.onScenePause();
				new ExitEntityModifierListener(this.mSceneGroup, lastScene, lastScene.getExitEntityModifier());
			}
			if (sceneCount > 2) {
				for (int i = sceneCount - 3; i >= 0; i--) {
					Scene bottomScene = mSceneGroup.getSceneByIndex(i);
					if (bottomScene != null && !bottomScene.isScenePause()) {
						bottomScene.onScenePause();
						new ExitEntityModifierListener(this.mSceneGroup, bottomScene, null);
					}
				}
			}
		} else {
			// The first scene has nothing beneath it, so it enters without a modifier.
			new EnterEntityModifierListener(this.mSceneGroup, gameScene, null);
		}
		
		return gameScene;
	}

	@Override
	public void finishScene(Scene pScene) {
		// With one scene or none left, finishing a scene ends the whole game through finishGame
		// instead.
		int sceneCount = mSceneGroup.getSceneCount();
		if (sceneCount > 1) {
			// The finished scene itself is skipped, so this finds the topmost other scene: the one
			// being returned to. If none is found, lastScene stays the top scene.
			Scene lastScene = mSceneGroup.getLastScene();
			for (int i = sceneCount - 1; i >= 0; i--) {
				Scene bottomScene = mSceneGroup.getSceneByIndex(i);
				if (bottomScene != null && bottomScene != pScene) {
					lastScene = bottomScene;
					break;
				}
			}
			// The finished scene is paused and destroyed, then handed to the destroy listener with
			// its exit modifier. If the revealed scene is paused, it gets the request code, result
			// code and bundle before it resumes, and it enters with the finished scene's enter
			// modifier.
			pScene.onScenePause();
			pScene.onSceneDestroy();
			new DestroyEntityModifierListener(this.mSceneGroup, pScene, pScene.getExitEntityModifier());
			if (lastScene != null && lastScene.isScenePause()) {
				lastScene.onSceneResult(pScene.getRequestCode(), pScene.getResultCode(), pScene.getResultBundle());
				lastScene.onSceneResume();
				new EnterEntityModifierListener(this.mSceneGroup, lastScene, pScene.getEnterEntityModifier());
			}
		} else {
			this.finishGame();
		}
	}
	
	@Override
	synchronized protected void onResume() {
		super.onResume();

		if (this.mSceneGroup != null) {
			int sceneCount = this.mSceneGroup.getSceneCount();
			
			if (sceneCount > 0) {
				Scene lastScene = this.mSceneGroup.getLastScene();
				if (lastScene != null && lastScene.isScenePause()) {
					lastScene.onSceneResume();
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		if (this.mSceneGroup != null) {
			int sceneCount = this.mSceneGroup.getSceneCount();
			
			if (sceneCount > 0) {
				Scene lastScene = this.mSceneGroup.getLastScene();
				if (lastScene != null && !lastScene.isScenePause()) {
					lastScene.onScenePause();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.mSceneGroup != null) {
			int sceneCount = this.mSceneGroup.getSceneCount();
			
			if (sceneCount > 0) {
				// Every started scene gets onSceneDestroy, from the top down.
				for (int i = sceneCount - 1; i >= 0; i--) {
					Scene scene = this.mSceneGroup.getSceneByIndex(i);
					if (scene != null) {
						scene.onSceneDestroy();
					}
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events go only to the top scene, and its return value says whether the event was
		// handled. The activity's default handling applies only when there is no group or no top
		// scene.
		if (this.mSceneGroup != null) {
			Scene lastScene = this.mSceneGroup.getLastScene();
			if (lastScene != null) {
				return lastScene.onKeyDown(keyCode, event);
			}
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (this.mSceneGroup != null) {
			Scene lastScene = this.mSceneGroup.getLastScene();
			if (lastScene != null) {
				return lastScene.onKeyUp(keyCode, event);
			}
			// Reached when the group exists but holds no top scene.
			return super.onKeyUp(keyCode, event);
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	public void finishGame() {
		// If onPrepareFinish returns false, the activity stays open; by default it returns true.
		if (onPrepareFinish()) {
			this.finish();
		}
	}
	
	protected boolean onPrepareFinish() {
		return true;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	public SceneGroup getSceneGroup() {
		return this.mSceneGroup;
	}
}
