/* Stand-in for the engine: the font manager, which keeps the loaded fonts. */
package org.andengine.opengl.a;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<a_2> fonts = new ArrayList<a_2>();

    public synchronized void a(final a_2 font) {
        if (!this.fonts.contains(font)) {
            this.fonts.add(font);
        }
    }
}
