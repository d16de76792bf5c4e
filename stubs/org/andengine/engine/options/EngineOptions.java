// Stand-in for AndEngine's EngineOptions: what the engine is made with. Orientation and
// resolution policy only matter for drawing, and there is no renderer here.
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final SmoothCamera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final SmoothCamera pCamera) {
		this.mCamera = pCamera;
	}

	public SmoothCamera getCamera() {
		return this.mCamera;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}
}
