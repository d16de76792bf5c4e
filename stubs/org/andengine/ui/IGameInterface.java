// Stand-in for AndEngine's IGameInterface: the callbacks that hand each stage of creating the game on.
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
