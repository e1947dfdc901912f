/* Stand-in for the engine: a particle initializer that sets the colour. */
package org.andengine.c.b.b;

import org.andengine.c.b.c_2;

public class f<T extends org.andengine.c.b_2> implements org.andengine.c.b.c.g<T> {
    private final float red;
    private final float green;
    private final float blue;

    public f(final float red, final float green, final float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void a(final c_2<T> particle) {
        particle.setColor(this.red, this.green, this.blue);
    }
}
