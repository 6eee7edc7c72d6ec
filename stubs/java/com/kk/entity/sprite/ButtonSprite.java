// Stand-in for the engine's ButtonSprite: an entity the size of one tile of its texture region (from
// RegionRes) that takes touches. A down inside presses it, an up inside after that clicks it; never
// while disabled. With two tiles or more it shows tile 1 while pressed or disabled and tile 0 once
// enabled again; a tile set directly (an on/off state) comes back after a press. Nothing is drawn.
package com.kk.entity.sprite;

import com.kk.entity.Entity;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

public class ButtonSprite extends Entity {
	private static final int TILE_NORMAL = 0;
	private static final int TILE_PRESSED_OR_DISABLED = 1;

	private final String mTextureRegionName;
	private final int mTileCount;
	private final OnClickListener mOnClickListener;
	private int mCurrentTileIndex;
	private boolean mEnabled = true;
	private boolean mPressed;
	private int mTileIndexBeforePress;

	public ButtonSprite(final float pX, final float pY, final String pTextureRegionName, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY);
		final float[] tileSize = RegionRes.getRegionSize(pTextureRegionName);
		this.setSize(tileSize[0], tileSize[1]);
		this.mTextureRegionName = pTextureRegionName;
		this.mTileCount = RegionRes.getTileCount(pTextureRegionName);
		this.mOnClickListener = pOnClickListener;
		this.setIgnoreTouch(false);
	}

	@Override
	public String getResName() {
		return this.mTextureRegionName;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public void setEnabled(final boolean pEnabled) {
		if (this.mEnabled == pEnabled) {
			return;
		}
		this.mEnabled = pEnabled;
		this.mPressed = false;
		this.showTile(pEnabled ? ButtonSprite.TILE_NORMAL : ButtonSprite.TILE_PRESSED_OR_DISABLED);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!this.mEnabled) {
			return true;
		}
		final boolean inside = this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pSceneTouchEvent.isActionDown()) {
			this.mPressed = true;
			this.mTileIndexBeforePress = this.mCurrentTileIndex;
			this.showTile(ButtonSprite.TILE_PRESSED_OR_DISABLED);
		} else if (pSceneTouchEvent.isActionMove()) {
			if (this.mPressed) {
				this.mCurrentTileIndex = this.mTileIndexBeforePress;
				if (inside) {
					this.showTile(ButtonSprite.TILE_PRESSED_OR_DISABLED);
				}
			}
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			if (this.mPressed) {
				this.mPressed = false;
				this.mCurrentTileIndex = this.mTileIndexBeforePress;
				if (pSceneTouchEvent.isActionUp() && inside && this.mOnClickListener != null) {
					this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}
		return true;
	}

	/** Shows a state tile, if the region has tiles for states. */
	private void showTile(final int pTileIndex) {
		if (this.mTileCount >= 2) {
			this.mCurrentTileIndex = pTileIndex;
		}
	}

	public interface OnClickListener {
		public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
