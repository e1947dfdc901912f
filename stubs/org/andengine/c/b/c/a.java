/* Stand-in for the engine: a particle modifier that changes the alpha from one value to another between two ages (seconds). */
package org.andengine.c.b.c;

import org.andengine.c.b.c_2;

public class a<T extends org.andengine.c.b_2> extends AgeModifier<T> {
    private final float from;
    private final float to;

    public a(final float fromTime, final float toTime, final float from, final float to) {
        super(fromTime, toTime);
        this.from = from;
        this.to = to;
    }

    @Override
    void apply(final c_2<T> particle, final float progress) {
        particle.setAlpha(this.from + (this.to - this.from) * progress);
    }
}
