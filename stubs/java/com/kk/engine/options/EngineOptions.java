// Stand-in for the engine's EngineOptions: here it only carries the camera.
package com.kk.engine.options;

import com.kk.engine.camera.Camera;

public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
