/*
 * Base for modal dialogs. The group takes the full scene size, enables touch, and onAreaTouched
 * returns true for every touch inside it. show attaches it to mParent once and starts a scale-in
 * on mPopContent if one is set. cancel either shrinks and fades mPopContent and then detaches in
 * the modifier's finish callback, or detaches immediately. Subclasses that want the animations
 * must set mPopContent before show is called.
 */
package com.talnovel.defender.basic;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.kk.util.modifier.IModifier;

/**
 * 对话框基类：与场景一样大，吃掉所有触摸，下面的东西都收不到。
 * show()加到构造时给的父节点上，cancel()从父节点移除（子类播完关闭动画再调super.cancel()，
 * 或设mPopContent由这里播弹出和关闭的动画）。
 */
public class DialogGroup extends PackerGroup {

	// 父节点（对话框层）
	protected final EntityGroup mParent;
	// 弹出和关闭时缩放的内容，为null时没有动画
	protected Entity mPopContent;

	/**
	 * A Scene parent is used as the scene directly; any other parent supplies its scene through
	 * getScene.
	 */
	public DialogGroup(EntityGroup pParent) {
		// 父节点可以就是场景本身（如技能对话框直接加在GameScene上）
		super(pParent instanceof Scene ? (Scene) pParent : pParent.getScene());
		mParent = pParent;
		// Touch must be enabled for onAreaTouched to be called and swallow the touch.
		setIgnoreTouch(false);
	}

	// pShadeAlpha不用：没有背景遮罩（ShopDialog调用）
	public DialogGroup(EntityGroup pParent, int pShadeAlpha) {
		this(pParent);
	}

	/**
	 * 显示：加到父节点上（已显示时不重复添加）
	 */
	public void show() {
		// The null-parent check keeps a second show from re-attaching and restarting the pop.
		if (getParent() == null) {
			// Three 0.1 s steps, so the pop-in takes 0.3 s in total.
			if (mPopContent != null) {
				// 弹出：0.3 -> 1.1 -> 0.8 -> 1.0
				mPopContent.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.3f, 1.1f),
						new ScaleModifier(0.1f, 1.1f, 0.8f), new ScaleModifier(0.1f, 0.8f, 1.0f)));
			}
			mParent.attachChild(this);
		}
	}

	/**
	 * 关闭：从父节点移除（有mPopContent时播完关闭动画再移除）
	 */
	public void cancel() {
		// The shrink takes 0.3 s and the fade 0.2 s; the parallel modifier's finish, and with it
		// the detach, follows the longer one.
		if (mPopContent != null) {
			// 缩小淡出后再移除
			mPopContent.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					detachSelf();
				}
			}, new ScaleModifier(0.3f, 1.0f, 0.0f), new AlphaModifier(0.2f, 1, 0)));
		} else if (getParent() != null) {
			detachSelf();
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 模态：对话框范围内的触摸都在这里结束
		return true;
	}
}
