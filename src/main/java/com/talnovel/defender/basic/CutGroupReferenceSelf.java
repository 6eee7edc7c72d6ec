/*
 * Group whose setCutPostion only sets the width to end minus start; for example, (20, 170) gives
 * width 150, and start never moves the group or its children.
 */
package com.talnovel.defender.basic;

import com.kk.entity.scene.Scene;

/**
 * 只露出自身x方向[start, end]范围内的子节点（以本组左边为0），如加载进度条用end露出填充部分。
 * 没有渲染器，露出的范围就是本组的宽度。
 */
public class CutGroupReferenceSelf extends PackerGroup {

	public CutGroupReferenceSelf(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}

	public void setCutPostion(float pCutStart, float pCutEnd) {
		setWidth(pCutEnd - pCutStart);
	}
}
