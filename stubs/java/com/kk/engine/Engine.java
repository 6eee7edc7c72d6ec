// Stand-in for the engine's Engine: holds the camera, the resource managers and the root SceneGroup,
// and ticks the root on its own update thread as fast as it can (there is no renderer to wait for),
// with the real seconds elapsed. A tick first runs the work queued from other threads (touch input,
// runOnUpdateThread), then updates the scene group; it is synchronized on the engine. Tests may turn
// the thread off and call onUpdate themselves.
package com.kk.engine;

import java.util.ArrayList;

import com.kk.engine.camera.Camera;
import com.kk.engine.options.EngineOptions;
import com.kk.entity.scene.Scene;
import com.kk.entity.scene.group.SceneGroup;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.texture.TextureManager;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static volatile boolean sUpdateThreadEnabled = true;

	private final EngineOptions mEngineOptions;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private volatile SceneGroup mSceneGroup;

	private volatile boolean mRunning;
	private Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public static void setUpdateThreadEnabled(final boolean pUpdateThreadEnabled) {
		Engine.sUpdateThreadEnabled = pUpdateThreadEnabled;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public void setSceneGroup(final SceneGroup pSceneGroup) {
		this.mSceneGroup = pSceneGroup;
	}

	public SceneGroup getSceneGroup() {
		return this.mSceneGroup;
	}

	/** Starts the update thread (unless update threads are turned off). */
	public void start() {
		if (!Engine.sUpdateThreadEnabled || this.mUpdateThread != null) {
			return;
		}
		this.mRunning = true;
		this.mUpdateThread = new Thread(new Runnable() {
			@Override
			public void run() {
				long last = System.nanoTime();
				while (Engine.this.mRunning) {
					final long now = System.nanoTime();
					Engine.this.onUpdate((now - last) / 1e9f);
					last = now;
					Thread.yield();
				}
			}
		}, "UpdateThread");
		this.mUpdateThread.setDaemon(true);
		this.mUpdateThread.start();
	}

	/** Stops the update thread and waits for its current tick to end. */
	public void stop() {
		final Thread updateThread = this.mUpdateThread;
		if (updateThread == null) {
			return;
		}
		this.mRunning = false;
		this.mUpdateThread = null;
		if (updateThread != Thread.currentThread()) {
			try {
				updateThread.join();
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** One tick: the queued work, then the scene group. */
	public synchronized void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		final SceneGroup sceneGroup = this.mSceneGroup;
		if (sceneGroup != null) {
			sceneGroup.onUpdate(pSecondsElapsed);
		}
	}

	/** Queues work for the next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** Queues a touch at a camera point (MotionEvent action) for the top scene on the next tick. */
	public void onTouchEvent(final float pX, final float pY, final int pAction) {
		final TouchEvent touchEvent = TouchEvent.obtain(pX, pY, pAction);
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final SceneGroup sceneGroup = Engine.this.mSceneGroup;
				final Scene scene = (sceneGroup == null) ? null : sceneGroup.getLastScene();
				if (scene != null) {
					scene.onSceneTouchEvent(touchEvent);
				}
			}
		});
	}
}
