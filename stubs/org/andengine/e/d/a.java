/* Stand-in for the engine: a colour (red, green, blue, alpha from 0 to 1), with the white and black constants. */
package org.andengine.e.d;

public class a {
    /** White. */
    public static final a a = new a(1, 1, 1, 1);
    /** Black. */
    public static final a b_3 = new a(0, 0, 0, 1);

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public a(final float red, final float green, final float blue, final float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    public float getAlpha() {
        return this.alpha;
    }
}
