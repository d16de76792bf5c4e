// Stand-in for AndEngine's IBitmapTextureAtlasSource: what an atlas holds.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();

	public int getTextureHeight();
}
