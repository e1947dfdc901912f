/* Stand-in for the engine: the background of a scene, a plain colour. */
package org.andengine.c.d.a;

public class a {
    private final float red;
    private final float green;
    private final float blue;

    public a(final float red, final float green, final float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
