/* Stand-in for the engine: a particle initializer that sets a random rotation between two angles (degrees). */
package org.andengine.c.b.b;

import java.util.Random;

import org.andengine.c.b.c_2;

public class h<T extends org.andengine.c.b_2> implements org.andengine.c.b.c.g<T> {
    private static final Random RANDOM = new Random();

    private final float minimum;
    private final float maximum;

    public h(final float minimum, final float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public void a(final c_2<T> particle) {
        particle.setRotation(this.minimum + RANDOM.nextFloat() * (this.maximum - this.minimum));
    }
}
