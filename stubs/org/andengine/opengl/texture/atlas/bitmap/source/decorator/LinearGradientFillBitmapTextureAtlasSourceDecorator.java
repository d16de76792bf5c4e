// Stand-in for AndEngine's LinearGradientFillBitmapTextureAtlasSourceDecorator: a source
// filled with a gradient from one colour to another in a direction, at the decorated source's size.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;

public class LinearGradientFillBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	private final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	private final int mFromColor, mToColor;
	private final LinearGradientDirection mLinearGradientDirection;

	/**
	 * The shape is ignored and nothing is painted; AndEngine's decorator paints the gradient in
	 * that shape over the source.
	 */
	public LinearGradientFillBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final RectangleBitmapTextureAtlasSourceDecoratorShape pBitmapTextureAtlasSourceDecoratorShape, final int pFromColor, final int pToColor, final LinearGradientDirection pLinearGradientDirection) {
		this.mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
		this.mLinearGradientDirection = pLinearGradientDirection;
	}

	public int getFromColor() {
		return this.mFromColor;
	}

	public int getToColor() {
		return this.mToColor;
	}

	public LinearGradientDirection getLinearGradientDirection() {
		return this.mLinearGradientDirection;
	}

	@Override
	public int getTextureWidth() {
		return this.mBitmapTextureAtlasSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return this.mBitmapTextureAtlasSource.getTextureHeight();
	}

	/**
	 * Only two of AndEngine's directions exist here.
	 */
	public static enum LinearGradientDirection {
		TOP_TO_BOTTOM,
		BOTTOM_TO_TOP
	}
}
