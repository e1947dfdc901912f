/* Stand-in for the engine: the sprite, a shape showing a texture region, with the region's size; it can be flipped and can be a touch area. */
package org.andengine.c.f;

public class a_2 extends org.andengine.c.c.Shape implements org.andengine.c.d.d {
    private boolean flippedHorizontal;
    private boolean flippedVertical;

    public a_2(final float x, final float y, final org.andengine.opengl.c.d.b region, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region.b(), region.c());
    }

    public a_2(final float x, final float y, final org.andengine.opengl.c.d.b region, final org.andengine.opengl.d.e vertexBufferObjectManager, final org.andengine.opengl.b.d shaderProgram) {
        this(x, y, region, vertexBufferObjectManager);
    }

    /** Sets whether it is flipped horizontally. */
    public void a(final boolean flippedHorizontal) {
        this.flippedHorizontal = flippedHorizontal;
    }

    /** Sets whether it is flipped vertically. */
    public void b(final boolean flippedVertical) {
        this.flippedVertical = flippedVertical;
    }

    /** Sets whether it is flipped horizontally and vertically. */
    public void a(final boolean flippedHorizontal, final boolean flippedVertical) {
        a(flippedHorizontal);
        b(flippedVertical);
    }
}
