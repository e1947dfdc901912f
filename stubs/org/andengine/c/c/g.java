/* Stand-in for the engine: a textured strip through the points (xs[i], ys[i]), shaded as a gradient; its bounds reach the largest x and y. */
package org.andengine.c.c;

public class g extends Shape {
    public g(final float x, final float y, final float[] xs, final float[] ys, final org.andengine.opengl.c.d.b region, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, c.largest(xs), c.largest(ys));
    }
}
