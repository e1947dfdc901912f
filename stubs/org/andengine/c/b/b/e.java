/* Stand-in for the engine: a particle initializer that sets the blend function of particles that are shapes. */
package org.andengine.c.b.b;

import org.andengine.c.b.c_2;

public class e<T extends org.andengine.c.b_2> implements org.andengine.c.b.c.g<T> {
    private final int sourceFactor;
    private final int destinationFactor;

    public e(final int sourceFactor, final int destinationFactor) {
        this.sourceFactor = sourceFactor;
        this.destinationFactor = destinationFactor;
    }

    @Override
    public void a(final c_2<T> particle) {
        if (particle.a() instanceof org.andengine.c.c.Shape) {
            ((org.andengine.c.c.Shape) particle.a()).a(this.sourceFactor, this.destinationFactor);
        }
    }
}
