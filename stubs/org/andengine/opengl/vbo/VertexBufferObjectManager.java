// Stand-in for AndEngine's VertexBufferObjectManager: there is no GL here, so it has nothing to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
