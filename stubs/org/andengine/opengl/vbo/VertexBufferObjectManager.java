// Stand-in for the AndEngine engine: the handle entities are built with; there are no GL buffers to manage, as nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
