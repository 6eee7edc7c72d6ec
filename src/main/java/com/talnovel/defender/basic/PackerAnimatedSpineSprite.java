/*
 * Spine sprite built from animation data already loaded into AnimRes under the given name, and
 * reporting that name through getResName. getAnimatedData is package-visible so that
 * DialogAnimatedSpineSprite reuses the same lookup. A missing animation fails with the name in the
 * message.
 */
package com.talnovel.defender.basic;

import com.kk.entity.scene.Scene;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatch;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatchData;
import com.kk.util.spine.res.AnimRes;

/**
 * 已加载的Spine动画，按动画名（目录_json名_动画名，如"zhujiemian_anniu_anniu"）创建，大小取自.anim文件。
 */
public class PackerAnimatedSpineSprite extends AnimatedSpineSpriteBatch {

	// 动画名
	private final String mAnimName;

	public PackerAnimatedSpineSprite(float pX, float pY, String pAnimName, Scene pScene) {
		super(pX, pY, getAnimatedData(pAnimName), pScene.getVertexBufferObjectManager());
		mAnimName = pAnimName;
	}

	@Override
	public String getResName() {
		return mAnimName;
	}

	/**
	 * 取已加载的动画数据，未加载时报出动画名
	 */
	static AnimatedSpineSpriteBatchData getAnimatedData(String pAnimName) {
		AnimatedSpineSpriteBatchData data = AnimRes.getAnimatedData(pAnimName);
		// Checked here because the result goes straight into the superclass constructor; the error
		// names the animation instead of passing null on.
		if (data == null) {
			throw new IllegalArgumentException("Spine animation not loaded: " + pAnimName);
		}
		return data;
	}
}
