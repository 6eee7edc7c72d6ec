// Stand-in for the engine's Camera: the size of the visible area in camera coordinates (nothing is
// drawn, so only the size is kept).
package com.kk.engine.camera;

public class Camera {
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
