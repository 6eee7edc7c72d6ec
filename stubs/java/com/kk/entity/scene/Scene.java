// Stand-in for the engine's Scene: the root group of one screen. init (called by reflection) hands it
// the activity, its launcher, the engine and its request code and makes it camera-sized. It has the
// lifecycle and key calls, starts and finishes scenes through its launcher, keeps its transition
// modifiers, and dispatches touches to its entities. While paused only its own modifiers tick.
package com.kk.entity.scene;

import java.util.ArrayList;

import android.app.Activity;
import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.Engine;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Scene extends EntityGroup {
	private Activity mActivity;
	private ISceneLauncher mSceneLauncher;
	private Engine mEngine;
	private int mRequestCode = -1;
	private boolean mScenePause;
	private IEntityModifier mEnterEntityModifier;
	private IEntityModifier mExitEntityModifier;
	/** The entity that took the current touch on its down. */
	private Entity mTouchTaker;

	public Scene() {
	}

	public void init(final Activity pActivity, final ISceneLauncher pSceneLauncher, final Engine pEngine, final SceneBundle pBundle, final int pRequestCode) {
		this.mActivity = pActivity;
		this.mSceneLauncher = pSceneLauncher;
		this.mEngine = pEngine;
		this.mRequestCode = pRequestCode;
		this.setSize(pEngine.getCamera().getWidth(), pEngine.getCamera().getHeight());
	}

	@Override
	public Scene getScene() {
		return this;
	}

	@Override
	public Activity getActivity() {
		return this.mActivity;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	// ===========================================================
	// Lifecycle
	// ===========================================================

	public void onSceneCreate(final SceneBundle pBundle) {
	}

	public void onSceneResume() {
		this.mScenePause = false;
	}

	public void onScenePause() {
		this.mScenePause = true;
	}

	public void onSceneDestroy() {
	}

	public void onSceneResult(final int pRequestCode, final int pResultCode, final SceneBundle pResultBundle) {
	}

	public boolean isScenePause() {
		return this.mScenePause;
	}

	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return false;
	}

	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
		return false;
	}

	public int getRequestCode() {
		return this.mRequestCode;
	}

	/** No setter is called for: a scene that answers overrides these two. */
	public int getResultCode() {
		return 0;
	}

	public SceneBundle getResultBundle() {
		return null;
	}

	// ===========================================================
	// Scene changes
	// ===========================================================

	public Scene startScene(final Class<? extends Scene> pSceneCls) {
		return this.mSceneLauncher.startScene(pSceneCls);
	}

	public void finish() {
		this.mSceneLauncher.finishScene(this);
	}

	/** The modifiers played when this scene's successor enters and when this scene leaves (null = none). */
	public void overridePendingTransition(final IEntityModifier pEnterModifier, final IEntityModifier pExitModifier) {
		this.mEnterEntityModifier = pEnterModifier;
		this.mExitEntityModifier = pExitModifier;
	}

	public IEntityModifier getEnterEntityModifier() {
		return this.mEnterEntityModifier;
	}

	public IEntityModifier getExitEntityModifier() {
		return this.mExitEntityModifier;
	}

	// ===========================================================
	// Update and touch
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mScenePause) {
			this.onUpdateEntityModifiers(pSecondsElapsed);
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A down goes to the displayed entities that do not ignore touch and contain the point: children
	 * before their parent, the last attached first; the first that returns true takes the touch and
	 * gets its moves and its up. A move or up that nobody took goes out the same way, without being
	 * taken. Local coordinates are the
	 * point less the entity's top-left corner in scene coordinates.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			this.mTouchTaker = this.findTouchTaker(this, pSceneTouchEvent);
			return this.mTouchTaker != null;
		}
		final Entity touchTaker = this.mTouchTaker;
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			this.mTouchTaker = null;
		}
		if (touchTaker != null) {
			// a taker that left the scene meanwhile gets nothing more
			if (this.isInScene(touchTaker)) {
				Scene.deliverTouch(touchTaker, pSceneTouchEvent);
			}
			return true;
		}
		return this.findTouchTaker(this, pSceneTouchEvent) != null;
	}

	private Entity findTouchTaker(final Entity pEntity, final TouchEvent pSceneTouchEvent) {
		if (!pEntity.isVisible() || !pEntity.isDisplay) {
			return null;
		}
		if (pEntity instanceof EntityGroup) {
			final ArrayList<IEntity> children = new ArrayList<IEntity>(((EntityGroup) pEntity).getChildren());
			for (int i = children.size() - 1; i >= 0; i--) {
				final Entity child = (Entity) children.get(i);
				if (child.getParent() == pEntity) {
					final Entity touchTaker = this.findTouchTaker(child, pSceneTouchEvent);
					if (touchTaker != null) {
						return touchTaker;
					}
				}
			}
		}
		if (!pEntity.isIgnoreTouch() && pEntity.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
				&& Scene.deliverTouch(pEntity, pSceneTouchEvent)) {
			return pEntity;
		}
		return null;
	}

	private static boolean deliverTouch(final Entity pEntity, final TouchEvent pSceneTouchEvent) {
		return pEntity.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pEntity.getSceneX(), pSceneTouchEvent.getY() - pEntity.getSceneY());
	}

	private boolean isInScene(final Entity pEntity) {
		IEntity entity = pEntity;
		while (entity instanceof Entity) {
			if (entity == this) {
				return true;
			}
			entity = ((Entity) entity).getParent();
		}
		return false;
	}
}
