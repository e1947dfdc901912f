/* Stand-in for the engine: a texture pack's regions, by index in the order the pack lists them. */
package org.andengine.e.j;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.c.d.b;

public class e {
    private final List<b> regions = new ArrayList<b>();

    void add(final b region) {
        this.regions.add(region);
    }

    /** The region at an index. */
    public b a(final int index) {
        return this.regions.get(index);
    }
}
