/* Stand-in for the engine: the colour modifier, from one colour to another (red, green and blue each from and to). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.e.h.a.EaseFunction;

public class b extends EntityModifier {
    private final float fromRed;
    private final float toRed;
    private final float fromGreen;
    private final float toGreen;
    private final float fromBlue;
    private final float toBlue;

    /**
     * A null ease counts as linear here, whereas AndEngine's colour modifier calls its ease
     * unchecked and throws.
     */
    public b(final float duration, final float fromRed, final float toRed, final float fromGreen, final float toGreen, final float fromBlue, final float toBlue, final EaseFunction ease) {
        super(duration, null, ease);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    protected void apply(final b_2 item, final float percentage) {
        item.a(between(this.fromRed, this.toRed, percentage), between(this.fromGreen, this.toGreen, percentage), between(this.fromBlue, this.toBlue, percentage));
    }
}
