/* Stand-in for the engine: the fade-out modifier, alpha from 1 to 0. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class g extends EntityModifier {
    public g(final float duration, final h.a listener) {
        super(duration, listener, null);
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.b(1 - percentage);
    }
}
