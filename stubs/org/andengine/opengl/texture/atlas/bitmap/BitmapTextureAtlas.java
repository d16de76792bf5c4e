// Stand-in for AndEngine's BitmapTextureAtlas: keeps the sources placed in it, and refuses one
// that does not fit. There is no GL here, so loading uploads nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();

	/**
	 * The manager and options are ignored; AndEngine's atlas registers with its TextureManager on
	 * load.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY) {
		if(pTexturePositionX < 0 || pTexturePositionY < 0 || pTexturePositionX + pTextureAtlasSource.getTextureWidth() > this.mWidth || pTexturePositionY + pTextureAtlasSource.getTextureHeight() > this.mHeight) {
			throw new IllegalArgumentException("Supplied source does not fit the " + this.mWidth + "x" + this.mHeight + " atlas: " + pTextureAtlasSource);
		}
		this.mTextureAtlasSources.add(pTextureAtlasSource);
	}

	public ArrayList<IBitmapTextureAtlasSource> getTextureAtlasSources() {
		return this.mTextureAtlasSources;
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}

	public void load() {
	}

	public void unload() {
	}
}
