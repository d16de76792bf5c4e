// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: a picture from the assets, which takes
// the room of its size in an atlas as an empty source of that size does.
package org.andengine.opengl.texture.atlas.bitmap.source;

public class AssetBitmapTextureAtlasSource extends EmptyBitmapTextureAtlasSource {
	private final String mAssetPath;

	public AssetBitmapTextureAtlasSource(final String pAssetPath, final int pTextureWidth, final int pTextureHeight) {
		super(pTextureWidth, pTextureHeight);
		this.mAssetPath = pAssetPath;
	}

	@Override
	public String toString() {
		return this.mAssetPath;
	}
}
