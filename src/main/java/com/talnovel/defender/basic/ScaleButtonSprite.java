/*
 * ButtonSprite that shrinks to mScaleNum on press and returns to 1.0 when the finger leaves, lifts
 * or is cancelled. The scale is always set before ButtonSprite's own handling, whose result is
 * returned. A disabled button is never shrunk.
 */
package com.talnovel.defender.basic;

import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;

/**
 * 按下时缩小到setScaleNum的比例，松开后恢复原大小的按钮（1.0即按下不缩放）。
 */
public class ScaleButtonSprite extends ButtonSprite {

	// 默认按下缩放比例
	private static final float SCALE_NUM_DEFAULT = 0.9f;

	// 按下时的缩放比例
	private float mScaleNum = SCALE_NUM_DEFAULT;

	public ScaleButtonSprite(float pX, float pY, String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager, ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager, pOnClickListener);
	}

	public void setScaleNum(float pScaleNum) {
		mScaleNum = pScaleNum;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 先处理缩放：松开时先恢复大小，点击回调里看到的已是原大小
		if (pSceneTouchEvent.isActionDown()) {
			if (isEnabled()) {
				// With the default 0.9, a 100-px button is drawn at 90 px while pressed.
				setScale(mScaleNum);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			// 手指移出按钮时恢复，移回时再缩小（按未缩放的大小判断，避免边缘来回跳）
			if (isEnabled() && pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= getHeight()) {
				setScale(mScaleNum);
			} else {
				setScale(1.0f);
			}
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			setScale(1.0f);
		}
		// ButtonSprite's own result is returned unchanged, so consumption follows the base class.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
