/* Stand-in for the engine: a particle initializer that sets a random velocity (pixels per second) within ranges. */
package org.andengine.c.b.b;

import java.util.Random;

import org.andengine.c.b.c_2;

public class i<T extends org.andengine.c.b_2> implements org.andengine.c.b.c.g<T> {
    private static final Random RANDOM = new Random();

    private final float minimumX;
    private final float maximumX;
    private final float minimumY;
    private final float maximumY;

    public i(final float minimumX, final float maximumX, final float minimumY, final float maximumY) {
        this.minimumX = minimumX;
        this.maximumX = maximumX;
        this.minimumY = minimumY;
        this.maximumY = maximumY;
    }

    @Override
    public void a(final c_2<T> particle) {
        particle.setVelocity(this.minimumX + RANDOM.nextFloat() * (this.maximumX - this.minimumX), this.minimumY + RANDOM.nextFloat() * (this.maximumY - this.minimumY));
    }
}
