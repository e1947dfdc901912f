/* Stand-in for the engine: a curved move modifier, along a quadratic curve from a start point to an end point bent towards a control point. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class n extends EntityModifier {
    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;
    private final float controlX;
    private final float controlY;

    public n(final float duration, final float startX, final float startY, final float endX, final float endY, final float controlX, final float controlY) {
        super(duration, null, null);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.controlX = controlX;
        this.controlY = controlY;
    }

    @Override
    protected void apply(final b_2 item, final float t) {
        final float u = 1 - t;
        item.b(u * u * this.startX + 2 * u * t * this.controlX + t * t * this.endX, u * u * this.startY + 2 * u * t * this.controlY + t * t * this.endY);
    }
}
