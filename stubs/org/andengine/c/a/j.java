/* Stand-in for the engine: the move modifier, from one position to another. */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.e.h.a.EaseFunction;

public class j extends EntityModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public j(final float duration, final float fromX, final float toX, final float fromY, final float toY) {
        this(duration, fromX, toX, fromY, toY, null, null);
    }

    public j(final float duration, final float fromX, final float toX, final float fromY, final float toY, final h.a listener) {
        this(duration, fromX, toX, fromY, toY, listener, null);
    }

    /**
     * A null ease counts as linear in this stub, whereas AndEngine's move modifier calls its ease
     * unchecked and throws.
     */
    public j(final float duration, final float fromX, final float toX, final float fromY, final float toY, final h.a listener, final EaseFunction ease) {
        super(duration, listener, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.b(between(this.fromX, this.toX, percentage), between(this.fromY, this.toY, percentage));
    }
}
