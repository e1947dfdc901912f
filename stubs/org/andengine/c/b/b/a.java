/* Stand-in for the engine: a particle initializer that sets the alpha. */
package org.andengine.c.b.b;

import org.andengine.c.b.c_2;

public class a<T extends org.andengine.c.b_2> implements org.andengine.c.b.c.g<T> {
    private final float alpha;

    public a(final float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void a(final c_2<T> particle) {
        particle.setAlpha(this.alpha);
    }
}
