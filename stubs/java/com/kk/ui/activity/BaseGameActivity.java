// Stand-in for the engine's BaseGameActivity: onCreate builds the Engine from onCreateEngineOptions(),
// calls onSetContentView(), then runs onCreateResources -> onCreateScene -> onPopulateScene, setting
// the SceneGroup it is handed on the engine. The engine's update thread runs from onPostResume (after
// GameActivity.onResume resumed its scene) to onPause. Key events run on the main thread holding the
// engine, so never during a tick (GameActivity answers with the scene's result, which a queue would lose).
package com.kk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.kk.engine.Engine;
import com.kk.entity.scene.group.SceneGroup;
import com.kk.opengl.view.RenderSurfaceView;
import com.kk.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
		try {
			this.onCreateResources(this::onCreateResourcesFinished);
		} catch (final Exception e) {
			throw BaseGameActivity.unchecked(e);
		}
	}

	private void onCreateResourcesFinished() {
		try {
			this.onCreateScene(this::onCreateSceneFinished);
		} catch (final Exception e) {
			throw BaseGameActivity.unchecked(e);
		}
	}

	private void onCreateSceneFinished(final SceneGroup pSceneGroup) {
		this.mEngine.setSceneGroup(pSceneGroup);
		try {
			this.onPopulateScene(pSceneGroup, () -> {
			});
		} catch (final Exception e) {
			throw BaseGameActivity.unchecked(e);
		}
	}

	private static RuntimeException unchecked(final Exception pException) {
		return (pException instanceof RuntimeException) ? (RuntimeException) pException : new RuntimeException(pException);
	}

	/** Shows a RenderSurfaceView for the engine; GameActivity builds its own view tree instead. */
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView);
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (this.mEngine != null) {
			this.mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mEngine != null) {
			this.mEngine.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.mEngine != null) {
			this.mEngine.stop();
		}
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent pEvent) {
		if (this.mEngine == null) {
			return super.dispatchKeyEvent(pEvent);
		}
		synchronized (this.mEngine) {
			return super.dispatchKeyEvent(pEvent);
		}
	}
}
