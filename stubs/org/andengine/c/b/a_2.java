/* Stand-in for the engine: a particle system whose particles are sprites of one texture region. */
package org.andengine.c.b;

import org.andengine.c.b.a.e;

public class a_2 extends b_2<org.andengine.c.f.a_2> {
    public a_2(final e emitter, final float rateMinimum, final float rateMaximum, final int particlesMaximum, final org.andengine.opengl.c.d.b region, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(new org.andengine.c.c_2() {
            @Override
            public org.andengine.c.b_2 b(final float x, final float y) {
                return new org.andengine.c.f.a_2(x, y, region, vertexBufferObjectManager);
            }
        }, emitter, rateMinimum, rateMaximum, particlesMaximum);
    }
}
