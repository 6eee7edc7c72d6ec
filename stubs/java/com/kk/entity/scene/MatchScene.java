// Stand-in for the engine's MatchScene: a scene that matches the camera's size (which init gives
// every scene here).
package com.kk.entity.scene;

public class MatchScene extends Scene {
	public MatchScene() {
	}
}
