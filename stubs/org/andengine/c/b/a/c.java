/* Stand-in for the engine: a circle particle emitter; particles start at a random point inside the circle. */
package org.andengine.c.b.a;

import java.util.Random;

public class c extends e {
    private static final Random RANDOM = new Random();

    private final float radius;

    public c(final float centerX, final float centerY, final float radius) {
        super(centerX, centerY);
        this.radius = radius;
    }

    @Override
    public void getPosition(final float[] out) {
        final double angle = RANDOM.nextDouble() * 2 * Math.PI;
        final double distance = Math.sqrt(RANDOM.nextDouble()) * this.radius;
        out[0] = getCenterX() + (float) (Math.cos(angle) * distance);
        out[1] = getCenterY() + (float) (Math.sin(angle) * distance);
    }
}
