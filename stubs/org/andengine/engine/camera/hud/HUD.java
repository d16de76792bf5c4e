// Stand-in for AndEngine's HUD: a scene that the camera draws over the main one.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
