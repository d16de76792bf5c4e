// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: a picture from the assets.
package org.andengine.opengl.texture.atlas.bitmap.source;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mTextureWidth, mTextureHeight;

	public AssetBitmapTextureAtlasSource(final String pAssetPath, final int pTextureWidth, final int pTextureHeight) {
		this.mAssetPath = pAssetPath;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}

	@Override
	public String toString() {
		return this.mAssetPath;
	}
}
