/* Stand-in for the engine: the base of the particle modifiers that move a value between two ages (seconds). */
package org.andengine.c.b.c;

import org.andengine.c.b.c_2;

abstract class AgeModifier<T extends org.andengine.c.b_2> implements org.andengine.c.b.b.g<T> {
    private final float fromTime;
    private final float toTime;

    AgeModifier(final float fromTime, final float toTime) {
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override
    public void a(final c_2<T> particle) {
        b(particle);
    }

    @Override
    public void b(final c_2<T> particle) {
        final float age = particle.getLifeTime();
        if (age >= this.fromTime) {
            apply(particle, this.toTime > this.fromTime ? Math.min(1, (age - this.fromTime) / (this.toTime - this.fromTime)) : 1);
        }
    }

    /** Sets the value at this progress (0 to 1) between the two ages. */
    abstract void apply(c_2<T> particle, float progress);
}
