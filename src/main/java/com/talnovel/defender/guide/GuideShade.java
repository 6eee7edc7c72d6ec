package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;

/**
 * 新手引导的遮罩: 除了引导的区域, 屏幕变暗; 点击该区域时回调
 */
public class GuideShade extends PackerGroup {

	private EntityGroup mParent;
	// 当前引导步骤
	private int mStep;
	private OnGuideButtonClickCallback mCallback;
	// 引导区域的图片
	private PackerSprite mGuideSprite;

	public GuideShade(EntityGroup pParent) {
		super(pParent.getScene());
		mParent = pParent;
		// 遮罩挡住下面的触摸
		setIgnoreTouch(false);
		attachChild(new PackerSprite("game_guide_yinying_all", mVertexBufferObjectManager));
	}

	/**
	 * 显示引导的一步
	 *
	 * @param pStep 步骤
	 * @param pX 引导区域的位置
	 * @param pY 引导区域的位置
	 * @param pTextureRegionName 引导区域的图片
	 * @param pCallback 点击引导区域时的回调
	 */
	public void show(int pStep, float pX, float pY, String pTextureRegionName,
			OnGuideButtonClickCallback pCallback) {
		mStep = pStep;
		mCallback = pCallback;
		if (getParent() == null) {
			mParent.attachChild(this);
		}
		detachChild(mGuideSprite);
		mGuideSprite = new PackerSprite(pX, pY, pTextureRegionName, mVertexBufferObjectManager);
		attachChild(mGuideSprite);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 只有点击引导区域才回调, 其它点击没有反应
		if (pSceneTouchEvent.isActionUp() && mGuideSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mCallback.onGuideButtonClick();
		}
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
