/* Stand-in for the engine: the delay modifier, which changes nothing and finishes after its duration. */
package org.andengine.c.a;

public class c extends EntityModifier {
    public c(final float duration) {
        super(duration, null, null);
    }

    public c(final float duration, final h.a listener) {
        super(duration, listener, null);
    }
}
