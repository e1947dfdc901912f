/* Stand-in for the engine: an empty bitmap texture source of a given size. */
package org.andengine.opengl.c.a.a.a;

public class b {
    private final int width;
    private final int height;

    public b(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
