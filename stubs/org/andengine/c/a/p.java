/* Stand-in for the engine: the rotation modifier, from one angle to another (degrees). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.e.h.a.EaseFunction;

public class p extends EntityModifier {
    private float from;
    private float to;

    public p(final float duration, final float from, final float to) {
        this(duration, from, to, null, null);
    }

    public p(final float duration, final float from, final float to, final EaseFunction ease) {
        this(duration, from, to, null, ease);
    }

    public p(final float duration, final float from, final float to, final h.a listener) {
        this(duration, from, to, listener, null);
    }

    private p(final float duration, final float from, final float to, final h.a listener, final EaseFunction ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    /** Starts over with a new duration and angles. */
    public void a(final float duration, final float from, final float to) {
        setDuration(duration);
        this.from = from;
        this.to = to;
        restart();
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.h(between(this.from, this.to, percentage));
    }
}
