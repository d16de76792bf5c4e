// Stand-in for AndEngine's GLState: there is no GL here, so it holds no state.
package org.andengine.opengl.util;

public class GLState {
}
