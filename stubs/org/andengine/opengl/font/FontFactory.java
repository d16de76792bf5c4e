// Stand-in for AndEngine's FontFactory: loads a .ttf from the assets under its base path.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		FontFactory.sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		// Texture size, options, antialiasing and colour are ignored; AndEngine draws glyphs with
		// them.
		return new Font(Typeface.createFromAsset(pAssetManager, FontFactory.sAssetBasePath + pAssetPath), pSize);
	}
}
