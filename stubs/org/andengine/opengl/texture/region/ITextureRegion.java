// Stand-in for AndEngine's ITextureRegion.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Lacks AndEngine's position and UV getters.
 */
public interface ITextureRegion {
	public BitmapTextureAtlas getTexture();

	public float getWidth();

	public float getHeight();
}
