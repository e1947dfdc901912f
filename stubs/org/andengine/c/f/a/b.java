/* Stand-in for the engine: the sprite batch, a shape that draws sprites of one texture queued into it; the stand-in draws nothing, so queuing and drawing do nothing. */
package org.andengine.c.f.a;

public class b extends org.andengine.c.c.Shape {
    public b(final org.andengine.opengl.c.a_2 texture, final int capacity, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(0, 0, texture, capacity, vertexBufferObjectManager);
    }

    public b(final float x, final float y, final org.andengine.opengl.c.a_2 texture, final int capacity, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, 0, 0);
    }

    /** Queues a sprite. */
    public void a(final org.andengine.c.f.a_2 sprite) {
    }

    /** Queues a sprite with a packed colour. */
    public void a(final org.andengine.c.f.a_2 sprite, final float packedColor) {
    }

    /** Submits the queued sprites. */
    public void l() {
    }

    /** Draws the submitted sprites. */
    public void a(final org.andengine.opengl.util.c glState, final org.andengine.b.a.b camera) {
    }
}
