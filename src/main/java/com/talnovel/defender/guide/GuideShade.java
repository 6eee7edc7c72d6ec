/*
 * Guide overlay made of a dimmed full-screen shade with a guide image group above it. show()
 * attaches the overlay under the parent once, swaps in the step's image and callback, and
 * positions it at once. Every touch is swallowed, and only a release inside the image fires the
 * callback. Each frame it re-offsets itself against the parent's scene position so it keeps
 * covering the screen, and exit() detaches it.
 */
package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 新手引导的遮罩: 除了引导的区域, 屏幕变暗; 点击该区域时回调, 别的点击都不起作用
 */
public class GuideShade extends PackerGroup {

	private EntityGroup mParent;
	// 当前引导步骤
	private int mStep;
	private OnGuideButtonClickCallback mCallback;
	// 引导区域(在遮罩之上, 提示之下)
	private PackerGroup mGuideGroup;
	private PackerSprite mGuideSprite;

	public GuideShade(EntityGroup pParent) {
		super(pParent.getScene());
		mParent = pParent;
		// Touch is turned on so this group takes part in touch handling and can swallow touches.
		setIgnoreTouch(false);
		PackerSprite shade = new PackerSprite("game_guide_yinying_all", mVertexBufferObjectManager);
		shade.setAlpha(0.7f);
		attachChild(shade);
		mGuideGroup = new PackerGroup(getScene());
		attachChild(mGuideGroup);
	}

	/**
	 * 显示引导的一步
	 *
	 * @param pStep 步骤
	 * @param pX 引导区域的位置 (pParent中的坐标)
	 * @param pY 引导区域的位置
	 * @param pTextureRegionName 引导区域的图片
	 * @param pCallback 点击引导区域时的回调
	 */
	public void show(int pStep, float pX, float pY, String pTextureRegionName,
			OnGuideButtonClickCallback pCallback) {
		mStep = pStep;
		mCallback = pCallback;
		// The overlay is attached only once, and later steps reuse it.
		if (getParent() == null) {
			mParent.attachChild(this);
		}
		// Drops the previous step's image so only one guide area is shown and hit-tested.
		mGuideGroup.detachChildren();
		mGuideSprite = new PackerSprite(pX, pY, pTextureRegionName, mVertexBufferObjectManager);
		mGuideGroup.attachChild(mGuideSprite);
		// Aligns immediately instead of waiting for the next frame, so the first drawn frame is
		// already in place.
		onManagedUpdate(0);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// 跟着pParent移动(如对话框居中): 遮住整个屏幕, 引导区域与pParent的内容对齐
		setPosition(-mParent.getSceneX(), -mParent.getSceneY());
		// Cancels this group's own offset so a guide image placed at pX, pY lands in the parent's
		// coordinates.
		mGuideGroup.setPosition(-getX(), -getY());
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the release counts, tested in scene coordinates. show() must have run first, or
		// mGuideSprite and mCallback are null.
		if (pSceneTouchEvent.isActionUp() && mGuideSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mCallback.onGuideButtonClick();
		}
		// 遮罩吃掉所有触摸
		return true;
	}

	/**
	 * 移除遮罩
	 */
	public void exit() {
		detachSelf();
	}

	public int getmStep() {
		return mStep;
	}

	public interface OnGuideButtonClickCallback {
		void onGuideButtonClick();
	}
}
