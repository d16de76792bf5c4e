// Stand-in for AndEngine's TextureRegionFactory: places a source in an atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegionFactory {
	public static TextureRegion createFromSource(final BitmapTextureAtlas pTexture, final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY) {
		pTexture.addTextureAtlasSource(pTextureAtlasSource, pTexturePositionX, pTexturePositionY);
		// Unlike in AndEngine, the position is not kept in the region.
		return new TextureRegion(pTexture, pTextureAtlasSource.getTextureWidth(), pTextureAtlasSource.getTextureHeight());
	}
}
