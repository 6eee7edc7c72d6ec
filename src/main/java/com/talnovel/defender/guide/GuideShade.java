package com.talnovel.defender.guide;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.PackerGroup;

/**
 * 新手引导的遮罩: 除了引导的区域, 屏幕变暗; 点击该区域时回调
 */
public class GuideShade extends PackerGroup {

	private EntityGroup mParent;
	// 当前引导步骤
	private int mStep;
	private OnGuideButtonClickCallback mCallback;

	public GuideShade(EntityGroup pParent) {
		super(pParent.getScene());
		mParent = pParent;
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
		// TODO(issue 5): 遮罩和引导区域, 点击时调用mCallback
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
