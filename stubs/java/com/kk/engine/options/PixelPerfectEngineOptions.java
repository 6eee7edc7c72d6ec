// Stand-in for the engine's PixelPerfectEngineOptions: builds the EngineOptions of a camera of the
// given size at the origin.
package com.kk.engine.options;

import com.kk.engine.camera.Camera;

public class PixelPerfectEngineOptions {
	private final float mCameraWidth;
	private final float mCameraHeight;

	public PixelPerfectEngineOptions(final float pCameraWidth, final float pCameraHeight) {
		this.mCameraWidth = pCameraWidth;
		this.mCameraHeight = pCameraHeight;
	}

	public EngineOptions createEngineOptions() {
		return new EngineOptions(new Camera(0, 0, this.mCameraWidth, this.mCameraHeight));
	}
}
