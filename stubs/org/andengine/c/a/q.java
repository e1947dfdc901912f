/* Stand-in for the engine: the scale modifier, from one scale to another (on both axes, or per axis). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.e.h.a.EaseFunction;

public class q extends EntityModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public q(final float duration, final float from, final float to) {
        this(duration, from, to, from, to, null, null);
    }

    public q(final float duration, final float from, final float to, final h.a listener) {
        this(duration, from, to, from, to, listener, null);
    }

    public q(final float duration, final float from, final float to, final EaseFunction ease) {
        this(duration, from, to, from, to, null, ease);
    }

    public q(final float duration, final float from, final float to, final h.a listener, final EaseFunction ease) {
        this(duration, from, to, from, to, listener, ease);
    }

    public q(final float duration, final float fromX, final float toX, final float fromY, final float toY) {
        this(duration, fromX, toX, fromY, toY, null, null);
    }

    public q(final float duration, final float fromX, final float toX, final float fromY, final float toY, final EaseFunction ease) {
        this(duration, fromX, toX, fromY, toY, null, ease);
    }

    private q(final float duration, final float fromX, final float toX, final float fromY, final float toY, final h.a listener, final EaseFunction ease) {
        super(duration, listener, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.d(between(this.fromX, this.toX, percentage), between(this.fromY, this.toY, percentage));
    }
}
