/* Stand-in for the engine: the text options (the horizontal alignment of the lines). */
package org.andengine.c.g;

public class c {
    private final org.andengine.e.b_2 horizontalAlign;

    public c(final org.andengine.e.b_2 horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }
}
