/* Stand-in for the engine: the sprite group, a sprite batch whose children are sprites of its texture. */
package org.andengine.c.f.a;

public class c extends b {
    public c(final org.andengine.opengl.c.a_2 texture, final int capacity, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(texture, capacity, vertexBufferObjectManager);
    }

    public c(final float x, final float y, final org.andengine.opengl.c.a_2 texture, final int capacity, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, texture, capacity, vertexBufferObjectManager);
    }

    /** Attaches a sprite as a child. */
    public void b(final org.andengine.c.f.a_2 sprite) {
        a((org.andengine.c.b_2) sprite);
    }

    /** Queues the children into the batch before a draw; true if there were any. Never called: nothing is drawn. */
    protected boolean y_() {
        return false;
    }
}
