// Stand-in for AndEngine's RectangleBitmapTextureAtlasSourceDecoratorShape: the
// decoration fills the whole source.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape;

public class RectangleBitmapTextureAtlasSourceDecoratorShape {
}
