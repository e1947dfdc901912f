/* Stand-in for the engine: the texture manager, which keeps the set of loaded textures. */
package org.andengine.opengl.c;

import java.util.HashSet;
import java.util.Set;

public class e {
    private final Set<a_2> loaded = new HashSet<a_2>();

    /** Loads a texture. */
    public synchronized boolean a(final a_2 texture) {
        return this.loaded.add(texture);
    }

    /** Unloads a texture. */
    public synchronized boolean b(final a_2 texture) {
        return this.loaded.remove(texture);
    }
}
