// Stand-in for AndEngine's BaseLiveWallpaperService: a wallpaper service that makes the engine from
// onCreateEngineOptions(), creates the game on the first surface (resources, then scene, then
// populating it, each once the previous one has called back), hands each surface change and touch
// on, and steps the engine on the main looper about 60 times a second while visible. There is no
// renderer here, so nothing is drawn.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.andengine.engine.Engine mEngine;
	private final GLState mGLState = new GLState();
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void _onTouch(final MotionEvent pMotionEvent) {
	}

	private class LiveWallpaperEngine extends Engine implements IGameInterface.OnCreateResourcesCallback, IGameInterface.OnCreateSceneCallback, IGameInterface.OnPopulateSceneCallback {
		/**
		 * AndEngine steps its engine on a separate update thread; in this stub, updates run on the
		 * main thread.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastUpdate;
		private final Runnable mUpdate = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				BaseLiveWallpaperService.this.mEngine.onUpdate((now - LiveWallpaperEngine.this.mLastUpdate) / 1000f);
				LiveWallpaperEngine.this.mLastUpdate = now;
				LiveWallpaperEngine.this.mHandler.postDelayed(this, 1000 / 60);
			}
		};

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			if(!BaseLiveWallpaperService.this.mGameCreated) {
				BaseLiveWallpaperService.this.mGameCreated = true;
				try {
					BaseLiveWallpaperService.this.onCreateResources(this);
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
			BaseLiveWallpaperService.this.onSurfaceChanged(BaseLiveWallpaperService.this.mGLState, pWidth, pHeight);
		}

		@Override
		public void onCreateResourcesFinished() {
			try {
				BaseLiveWallpaperService.this.onCreateScene(this);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			BaseLiveWallpaperService.this.mEngine.setScene(pScene);
			try {
				BaseLiveWallpaperService.this.onPopulateScene(pScene, this);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this._onTouch(pMotionEvent);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mHandler.removeCallbacks(this.mUpdate);
			if(pVisible) {
				this.mLastUpdate = SystemClock.uptimeMillis();
				this.mHandler.postDelayed(this.mUpdate, 1000 / 60);
			}
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this.mUpdate);
			super.onDestroy();
		}
	}
}
