/*
 * Base group for the game's entities. Every constructor ends in the five-argument one, which
 * passes position, size and scene to EntityGroup. That constructor also caches the scene's
 * VertexBufferObjectManager so subclasses can create sprites. setWrapSize fits the size to the
 * current children, and onAreaTouched consumes nothing by default.
 */
package com.talnovel.defender.basic;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;

/**
 * 游戏中所有组的基类：构造时就知道所在的场景，子类用mVertexBufferObjectManager创建图片。
 * 不给大小时与场景一样大；setWrapSize()按已添加的子节点重新计算大小。
 */
public class PackerGroup extends EntityGroup {

	// ===========================================================
	// Fields
	// ===========================================================

	protected VertexBufferObjectManager mVertexBufferObjectManager;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * 与场景一样大，位于(0, 0)
	 */
	public PackerGroup(Scene pScene) {
		// The scene size is read once, at construction.
		this(0, 0, pScene.getWidth(), pScene.getHeight(), pScene);
	}

	public PackerGroup(float pWidth, float pHeight, Scene pScene) {
		this(0, 0, pWidth, pHeight, pScene);
	}

	public PackerGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
		// Cached so subclasses can build sprites with it without going through the scene each
		// time.
		mVertexBufferObjectManager = pScene.getVertexBufferObjectManager();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * 大小设为目前已添加的子节点的范围（从本组的(0, 0)到最右、最下的子节点），之后再添加的子节点不计入。
	 */
	public void setWrapSize() {
		float width = 0;
		float height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			IEntity child = getChildren().get(i);
			// Children that are not Entity are skipped. For example, children at x 0 with width
			// 100 and at x 50 with width 80 give a width of 130.
			if (child instanceof Entity) {
				Entity entity = (Entity) child;
				width = Math.max(width, entity.getX() + entity.getWidth());
				height = Math.max(height, entity.getY() + entity.getHeight());
			}
		}
		// With no Entity children the size becomes 0 by 0.
		setSize(width, height);
	}

	/**
	 * setIgnoreTouch(false)后才会收到；返回true表示消费此次触摸。
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// false leaves the touch unconsumed.
		return false;
	}
}
