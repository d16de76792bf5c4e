// Stand-in for AndEngine's FontManager: there is no GL here, so it has nothing to manage.
package org.andengine.opengl.font;

public class FontManager {
}
