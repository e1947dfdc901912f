/* Stand-in for the engine: the rectangle, a plain coloured shape; it can be a touch area. */
package org.andengine.c.c;

public class e extends Shape implements org.andengine.c.d.d {
    public e(final float x, final float y, final float width, final float height, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
    }
}
