/*
 * One-shot Spine effect. show() restarts the animation with mEndListener and attaches the sprite
 * to the parent given at construction if it has none. When the track ends, the listener detaches
 * the sprite, but only while mPlaying is set. Because show() clears mPlaying before animate and
 * sets it afterwards, an end fired by the interrupted run does not remove the restarted one.
 */
package com.talnovel.defender.basic;

import com.kk.entity.group.EntityGroup;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatch;

/**
 * 一次性特效：show()加到构造时给的父节点上播放一遍，播完（end）自己移除；可反复show()。
 */
public class DialogAnimatedSpineSprite extends AnimatedSpineSpriteBatch {

	// 动画名
	private final String mAnimName;
	// 播放特效的父节点
	private final EntityGroup mParent;
	// 正在播放本次特效；重新show()时旧的一遍结束不会移除自己
	private boolean mPlaying;

	/**
	 * Only end has a body; the other callbacks are intentionally empty.
	 */
	private AnimationState.AnimationStateListener mEndListener = new AnimationState.AnimationStateListener() {

		public void start(int trackIndex) {
		}

		public void frameStarted(int trackIndex, int loopCount) {
		}

		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
		}

		public void frameCompleted(int trackIndex, int loopCount) {
		}

		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
		}

		public void event(int trackIndex, Event event) {
		}

		public void end(int trackIndex) {
			if (mPlaying) {
				mPlaying = false;
				detachSelf();
			}
		}
	};

	public DialogAnimatedSpineSprite(String pAnimName, VertexBufferObjectManager pVertexBufferObjectManager,
			EntityGroup pParent) {
		// The data comes through PackerAnimatedSpineSprite.getAnimatedData, so an animation that
		// has not been loaded throws IllegalArgumentException here.
		super(0, 0, PackerAnimatedSpineSprite.getAnimatedData(pAnimName), pVertexBufferObjectManager);
		mAnimName = pAnimName;
		mParent = pParent;
	}

	@Override
	public String getResName() {
		return mAnimName;
	}

	/**
	 * 在当前位置从头播放一遍
	 */
	public void show() {
		// 替换正在播的一遍时，它的end在animate里回调，此时不移除
		mPlaying = false;
		animate(false, null, mEndListener);
		// Set after animate, so only the end of this run can detach the sprite.
		mPlaying = true;
		// A repeated show() while still attached only restarts the animation; it is not attached
		// twice.
		if (getParent() == null) {
			mParent.attachChild(this);
		}
	}

	/**
	 * 以(pCentreX, pCentreY)为中心播放一遍
	 */
	public void show(float pCentreX, float pCentreY) {
		// The centre is moved before show() so the run starts at the new spot.
		setCentrePosition(pCentreX, pCentreY);
		show();
	}
}
