/* Stand-in for the engine: the line, from (x1, y1) to (x2, y2), with a line width. */
package org.andengine.c.c;

public class d extends Shape {
    private float lineWidth;

    public d(final float x1, final float y1, final float x2, final float y2, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x1, y1, x2, y2, 1, vertexBufferObjectManager);
    }

    public d(final float x1, final float y1, final float x2, final float y2, final float lineWidth, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x1, y1, x2 - x1, y2 - y1);
        this.lineWidth = lineWidth;
    }

    /** Sets the line width. */
    public void c(final float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Moves the line to run from (x1, y1) to (x2, y2). */
    public void b(final float x1, final float y1, final float x2, final float y2) {
        b(x1, y1);
        setSize(x2 - x1, y2 - y1);
    }
}
