package com.talnovel.defender.basic;

import com.kk.entity.scene.Scene;

/**
 * 只画出自身x方向[start, end]范围内的子节点（以本组左边为0），如加载进度条用end露出填充部分。
 */
public class CutGroupReferenceSelf extends PackerGroup {

	// 裁剪起点、终点（本组坐标）
	private float mCutStart;
	private float mCutEnd;

	public CutGroupReferenceSelf(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
		// 默认整个组都可见
		mCutStart = 0;
		mCutEnd = pWidth;
	}

	public void setCutPostion(float pCutStart, float pCutEnd) {
		mCutStart = pCutStart;
		mCutEnd = pCutEnd;
	}
}
