// Stand-in for the engine's EntityGroup: an entity with children (kept in attach order) and update
// handlers. A tick advances its modifiers, then its handlers, then its children, each over a copy so
// that they may attach or detach things meanwhile. A group knows its scene from construction, or else
// from its parents.
package com.kk.entity.group;

import java.util.ArrayList;

import android.app.Activity;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.scene.Scene;
import com.kk.util.adt.list.SmartList;

public class EntityGroup extends Entity {
	private final SmartList<IEntity> mChildren = new SmartList<IEntity>();
	private final SmartList<IUpdateHandler> mUpdateHandlers = new SmartList<IUpdateHandler>();
	private final Scene mScene;

	public EntityGroup() {
		this(0, 0, 0, 0, null);
	}

	public EntityGroup(final float pX, final float pY, final float pWidth, final float pHeight) {
		this(pX, pY, pWidth, pHeight, null);
	}

	public EntityGroup(final float pX, final float pY, final float pWidth, final float pHeight, final Scene pScene) {
		super(pX, pY, pWidth, pHeight);
		this.mScene = pScene;
	}

	public Scene getScene() {
		if (this.mScene != null) {
			return this.mScene;
		}
		final IEntity parent = this.getParent();
		return (parent instanceof EntityGroup) ? ((EntityGroup) parent).getScene() : null;
	}

	public Activity getActivity() {
		final Scene scene = this.getScene();
		if (scene == null) {
			throw new IllegalStateException(this.getClass().getSimpleName() + " is not in a scene");
		}
		return scene.getActivity();
	}

	// ===========================================================
	// Children
	// ===========================================================

	/** Appends a child (on top); a child that has a parent is first detached from it. */
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.getParent() instanceof EntityGroup) {
			((EntityGroup) child.getParent()).detachChild(child);
		}
		this.mChildren.add(child);
		child.setParent(this);
	}

	public void detachChild(final IEntity pEntity) {
		if (pEntity != null && this.mChildren.remove(pEntity)) {
			((Entity) pEntity).setParent(null);
		}
	}

	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			((Entity) child).setParent(null);
		}
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public SmartList<IEntity> getChildren() {
		return this.mChildren;
	}

	// ===========================================================
	// Update
	// ===========================================================

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				if (this.mUpdateHandlers.contains(updateHandler)) {
					updateHandler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!this.mChildren.isEmpty()) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				final Entity entity = (Entity) child;
				if (entity.getParent() == this) {
					entity.onUpdate(pSecondsElapsed);
				}
			}
		}
	}
}
