// Stand-in for the engine's Entity: a node of the scene tree. x, y is its top-left corner in its
// parent's coordinates (camera coordinates for a scene's child); it has a size, scale, visibility
// (setDisplay also makes it untouchable), a tag, and entity modifiers that advance on each tick.
// Nothing is drawn, so rotation, alpha and colour are taken and dropped.
package com.kk.entity;

import java.util.ArrayList;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.kk.util.color.Color;

public class Entity implements IEntity {
	/** Mirrors setDisplay: false = hidden and not touchable. */
	public boolean isDisplay = true;

	private IEntity mParent;
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private boolean mVisible = true;
	private boolean mIgnoreTouch = true;
	private int mTag;
	private final SmartList<IEntityModifier> mEntityModifiers = new SmartList<IEntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// ===========================================================
	// Tree
	// ===========================================================

	public IEntity getParent() {
		return this.mParent;
	}

	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	public void detachSelf() {
		if (this.mParent instanceof EntityGroup) {
			((EntityGroup) this.mParent).detachChild(this);
		}
	}

	/** The region or animation name of a textured entity, else null. */
	public String getResName() {
		return null;
	}

	// ===========================================================
	// State
	// ===========================================================

	@Override
	public int getTag() {
		return this.mTag;
	}

	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setDisplay(final boolean pDisplay) {
		this.mVisible = pDisplay;
		this.isDisplay = pDisplay;
	}

	public boolean isIgnoreTouch() {
		return this.mIgnoreTouch;
	}

	public void setIgnoreTouch(final boolean pIgnoreTouch) {
		this.mIgnoreTouch = pIgnoreTouch;
	}

	public void setAlpha(final float pAlpha) {
	}

	public void setColor(final Color pColor) {
	}

	public void setRotation(final float pRotation) {
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	// ===========================================================
	// Geometry (parent coordinates, unscaled)
	// ===========================================================

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPositionY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setPosition(final Entity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidthHalf() {
		return this.mWidth / 2;
	}

	public float getHeightHalf() {
		return this.mHeight / 2;
	}

	public float getLeftX() {
		return this.mX;
	}

	public float getRightX() {
		return this.mX + this.mWidth;
	}

	public float getBottomY() {
		return this.mY + this.mHeight;
	}

	public float getCentreX() {
		return this.mX + this.mWidth / 2;
	}

	public float getCentreY() {
		return this.mY + this.mHeight / 2;
	}

	public void setCentrePosition(final float pCentreX, final float pCentreY) {
		this.setCentrePositionX(pCentreX);
		this.setCentrePositionY(pCentreY);
	}

	public void setCentrePositionX(final float pCentreX) {
		this.mX = pCentreX - this.mWidth / 2;
	}

	public void setCentrePositionY(final float pCentreY) {
		this.mY = pCentreY - this.mHeight / 2;
	}

	public void setRightPositionX(final float pRightX) {
		this.mX = pRightX - this.mWidth;
	}

	/** Sets the y of the top-right corner, which is the top. */
	public void setRightPositionY(final float pY) {
		this.mY = pY;
	}

	public void setBottomPositionY(final float pBottomY) {
		this.mY = pBottomY - this.mHeight;
	}

	/** Left edge in scene (camera) coordinates: the sum of the x of this entity and its parents. */
	public float getSceneX() {
		float x = this.mX;
		for (IEntity parent = this.mParent; parent instanceof Entity; parent = ((Entity) parent).getParent()) {
			x += ((Entity) parent).getX();
		}
		return x;
	}

	/** Top edge in scene (camera) coordinates. */
	public float getSceneY() {
		float y = this.mY;
		for (IEntity parent = this.mParent; parent instanceof Entity; parent = ((Entity) parent).getParent()) {
			y += ((Entity) parent).getY();
		}
		return y;
	}

	/** Whether a scene point lies inside the bounds, scaled about their centre. */
	public boolean contains(final float pX, final float pY) {
		final float centreX = this.getSceneX() + this.mWidth / 2;
		final float centreY = this.getSceneY() + this.mHeight / 2;
		final float halfWidth = Math.abs(this.mWidth * this.mScaleX) / 2;
		final float halfHeight = Math.abs(this.mHeight * this.mScaleY) / 2;
		return pX >= centreX - halfWidth && pX <= centreX + halfWidth && pY >= centreY - halfHeight && pY <= centreY + halfHeight;
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/** Called with a touch inside this entity (or one this entity took on its down); true takes it. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	// ===========================================================
	// Modifiers and update
	// ===========================================================

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void reset() {
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		this.onUpdateEntityModifiers(pSecondsElapsed);
	}

	/** Advances the registered modifiers and drops the finished ones. */
	protected void onUpdateEntityModifiers(final float pSecondsElapsed) {
		if (this.mEntityModifiers.isEmpty()) {
			return;
		}
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if (!this.mEntityModifiers.contains(entityModifier)) {
				continue;
			}
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
	}
}
