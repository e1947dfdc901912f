/* Stand-in for the engine: a sprite drawn without a colour of its own (the entity of a particle). */
package org.andengine.c.f;

public class b_2 extends a_2 {
    public b_2(final float x, final float y, final org.andengine.opengl.c.d.b region, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
