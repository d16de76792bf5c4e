// Stand-in for AndEngine's TextureManager: there is no GL here, so it has nothing to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
