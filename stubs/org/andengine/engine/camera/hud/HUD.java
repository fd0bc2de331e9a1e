// Stand-in for the AndEngine engine: a scene fixed to the camera, in camera coordinates (0..width, 0..height), over the game scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}
