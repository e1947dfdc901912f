/* Stand-in for the engine: a particle modifier that makes each particle expire at an age (seconds), fixed or random in a range. */
package org.andengine.c.b.c;

import java.util.Random;

import org.andengine.c.b.c_2;

public class f<T extends org.andengine.c.b_2> implements org.andengine.c.b.b.g<T> {
    private static final Random RANDOM = new Random();

    private final float minimum;
    private final float maximum;

    public f(final float lifeTime) {
        this(lifeTime, lifeTime);
    }

    public f(final float minimum, final float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public void a(final c_2<T> particle) {
        particle.setExpireTime(this.minimum + RANDOM.nextFloat() * (this.maximum - this.minimum));
    }

    @Override
    public void b(final c_2<T> particle) {
    }
}
