package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;

/**
 * 对话框基类：与场景一样大，吃掉所有触摸，下面的东西都收不到。
 * show()加到构造时给的父节点上，cancel()从父节点移除（子类播完关闭动画再调super.cancel()）。
 */
public class DialogGroup extends PackerGroup {

	// 默认背景遮罩透明度（0-255）
	private static final int SHADE_ALPHA_DEFAULT = 150;

	// 父节点（对话框层）
	private final EntityGroup mParent;
	// 背景遮罩透明度，0为不加遮罩（叠在别的对话框上时用）
	private final int mShadeAlpha;

	public DialogGroup(EntityGroup pParent) {
		this(pParent, SHADE_ALPHA_DEFAULT);
	}

	public DialogGroup(EntityGroup pParent, int pShadeAlpha) {
		// 父节点可以就是场景本身（如技能对话框直接加在GameScene上）
		super(pParent instanceof Scene ? (Scene) pParent : pParent.getScene());
		mParent = pParent;
		mShadeAlpha = pShadeAlpha;
		setIgnoreTouch(false);
	}

	/**
	 * 显示：加到父节点上（已显示时不重复添加）
	 */
	public void show() {
		if (getParent() == null) {
			mParent.attachChild(this);
		}
	}

	/**
	 * 关闭：从父节点移除
	 */
	public void cancel() {
		if (getParent() != null) {
			detachSelf();
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 模态：对话框范围内的触摸都在这里结束
		return true;
	}
}
