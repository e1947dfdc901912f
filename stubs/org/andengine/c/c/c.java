/* Stand-in for the engine: a textured polygon through the points (xs[i], ys[i]); its bounds reach the largest x and y. */
package org.andengine.c.c;

public class c extends Shape {
    public c(final float x, final float y, final float[] xs, final float[] ys, final org.andengine.opengl.c.d.b region, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, largest(xs), largest(ys));
    }

    static float largest(final float[] values) {
        float largest = 0;
        for (final float value : values) {
            largest = Math.max(largest, value);
        }
        return largest;
    }
}
