// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places a picture from
// the assets, under its base path, in an atlas at the picture's own size.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String assetPath = BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try(final InputStream in = pContext.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing or unreadable asset throws here, while AndEngine logs the failure and
			// still returns a region.
			throw new IllegalArgumentException("Failed loading asset: " + assetPath, e);
		}
		return TextureRegionFactory.createFromSource(pBitmapTextureAtlas, new AssetBitmapTextureAtlasSource(assetPath, options.outWidth, options.outHeight), pTexturePositionX, pTexturePositionY);
	}
}
