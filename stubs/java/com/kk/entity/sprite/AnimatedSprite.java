// Stand-in for the engine's AnimatedSprite: an entity showing one tile of a tiled texture region (its
// size is one tile, from RegionRes). animate steps through the tiles, looping for ever, and tells its
// listener of each frame and each finished loop. Nothing is drawn.
package com.kk.entity.sprite;

import com.kk.entity.Entity;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

public class AnimatedSprite extends Entity {
	/** Loop count reported to listeners: the animation loops for ever. */
	private static final int LOOP_CONTINUOUS = -1;

	private final String mTextureRegionName;
	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private float mFrameSeconds;
	// double: the engine ticks very often with tiny steps
	private double mSecondsInFrame;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		final float[] tileSize = RegionRes.getRegionSize(pTextureRegionName);
		this.setSize(tileSize[0], tileSize[1]);
		this.mTextureRegionName = pTextureRegionName;
		this.mTileCount = RegionRes.getTileCount(pTextureRegionName);
	}

	@Override
	public String getResName() {
		return this.mTextureRegionName;
	}

	public int getTileCount() {
		return this.mTileCount;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, null);
	}

	/** Plays the tiles from the first, pFrameDurationEach milliseconds each, looping for ever. */
	public void animate(final long pFrameDurationEach, final IAnimationListener pAnimationListener) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mAnimationListener = pAnimationListener;
		this.mSecondsInFrame = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, AnimatedSprite.LOOP_CONTINUOUS);
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning || this.mFrameSeconds <= 0) {
			return;
		}
		this.mSecondsInFrame += pSecondsElapsed;
		while (this.mAnimationRunning && this.mSecondsInFrame >= this.mFrameSeconds) {
			this.mSecondsInFrame -= this.mFrameSeconds;
			final int oldTileIndex = this.mCurrentTileIndex;
			this.mCurrentTileIndex = (oldTileIndex + 1) % Math.max(1, this.mTileCount);
			final IAnimationListener listener = this.mAnimationListener;
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldTileIndex, this.mCurrentTileIndex);
				if (this.mCurrentTileIndex == 0) {
					listener.onAnimationLoopFinished(this, AnimatedSprite.LOOP_CONTINUOUS, AnimatedSprite.LOOP_CONTINUOUS);
				}
			}
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
