/* Stand-in for the engine: the move-x modifier, from one x to another. */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.e.h.a.EaseFunction;

public class k extends EntityModifier {
    private final float from;
    private final float to;

    public k(final float duration, final float from, final float to) {
        this(duration, from, to, null, null);
    }

    /**
     * A null ease counts as linear here, whereas AndEngine's move-x modifier calls its ease
     * unchecked and throws.
     */
    public k(final float duration, final float from, final float to, final EaseFunction ease) {
        this(duration, from, to, null, ease);
    }

    public k(final float duration, final float from, final float to, final h.a listener) {
        this(duration, from, to, listener, null);
    }

    public k(final float duration, final float from, final float to, final h.a listener, final EaseFunction ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.f(between(this.from, this.to, percentage));
    }
}
