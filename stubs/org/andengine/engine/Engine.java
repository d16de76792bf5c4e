// Stand-in for AndEngine's Engine: holds the camera, the scene and the managers, and steps them.
// There is no renderer here: a step only updates, and holds the engine lock while it does.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final SmoothCamera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final EngineLock mEngineLock = new EngineLock();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public SmoothCamera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** One step: the engine's update handlers, then the camera, the scene and the camera's HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		this.mEngineLock.lock();
		try {
			for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			this.mCamera.onUpdate(pSecondsElapsed);
			if(this.mScene != null) {
				this.mScene.onUpdate(pSecondsElapsed);
			}
			if(this.mCamera.getHUD() != null) {
				this.mCamera.getHUD().onUpdate(pSecondsElapsed);
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	/** Held by whoever changes or steps the scene, so a change falls between two steps. */
	public static class EngineLock extends ReentrantLock {
	}
}
