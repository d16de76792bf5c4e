// Stand-in for AndEngine's EmptyBitmapTextureAtlasSource: a blank source of a size.
package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * Unlike AndEngine's, it keeps no atlas position or bitmap.
 */
public class EmptyBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mTextureWidth, mTextureHeight;

	public EmptyBitmapTextureAtlasSource(final int pTextureWidth, final int pTextureHeight) {
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}
}
