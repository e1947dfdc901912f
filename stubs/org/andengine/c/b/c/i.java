/* Stand-in for the engine: a particle modifier that changes the scale from one value to another between two ages (seconds). */
package org.andengine.c.b.c;

import org.andengine.c.b.c_2;

public class i<T extends org.andengine.c.b_2> implements org.andengine.c.b.b.g<T> {
    private final float fromTime;
    private final float toTime;
    private final float from;
    private final float to;

    public i(final float fromTime, final float toTime, final float from, final float to) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.from = from;
        this.to = to;
    }

    @Override
    public void a(final c_2<T> particle) {
        b(particle);
    }

    @Override
    public void b(final c_2<T> particle) {
        final float age = particle.getLifeTime();
        if (age >= this.fromTime) {
            final float progress = this.toTime > this.fromTime ? Math.min(1, (age - this.fromTime) / (this.toTime - this.fromTime)) : 1;
            particle.setScale(this.from + (this.to - this.from) * progress);
        }
    }
}
