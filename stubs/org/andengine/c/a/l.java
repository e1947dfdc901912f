/* Stand-in for the engine: the move-y modifier, from one y to another. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class l extends EntityModifier {
    private final float from;
    private final float to;

    public l(final float duration, final float from, final float to) {
        this(duration, from, to, null);
    }

    /**
     * Unlike AndEngine's move-y modifier, this stub takes no ease function.
     */
    public l(final float duration, final float from, final float to, final h.a listener) {
        super(duration, listener, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.g(between(this.from, this.to, percentage));
    }
}
