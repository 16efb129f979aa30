package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a scene drawn over the camera.
 */
public class HUD extends Scene {
}
