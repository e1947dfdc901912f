/* Stand-in for the engine: the rotate-by modifier, which turns the entity by an angle from where it stands. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class o extends EntityModifier {
    private final float angle;
    private float startRotation;

    public o(final float duration, final float angle) {
        super(duration, null, null);
        this.angle = angle;
    }

    @Override
    protected void onStart(final b_2 item) {
        this.startRotation = item.B();
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.h(this.startRotation + this.angle * percentage);
    }
}
