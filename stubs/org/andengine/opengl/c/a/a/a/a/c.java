/* Stand-in for the engine: a texture-source decorator that fills its source's size with a linear gradient from one colour to another. */
package org.andengine.opengl.c.a.a.a.a;

import org.andengine.opengl.c.a.a.a.b;

public class c {
    /** Gradient direction. */
    public enum a {
        TOP_TO_BOTTOM;
    }

    private final b source;
    private final int fromColor;
    private final int toColor;
    private final a direction;

    public c(final b source, final org.andengine.opengl.c.a.a.a.a.a.b shape, final int fromColor, final int toColor, final a direction) {
        this.source = source;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.direction = direction;
    }

    public int getWidth() {
        return this.source.getWidth();
    }

    public int getHeight() {
        return this.source.getHeight();
    }
}
