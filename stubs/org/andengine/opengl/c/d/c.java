/* Stand-in for the engine: a texture region, a part of a texture with a width and height. */
package org.andengine.opengl.c.d;

import org.andengine.opengl.c.a_2;

public class c implements b {
    private final a_2 texture;
    private final float width;
    private final float height;

    public c(final a_2 texture, final float width, final float height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    @Override
    public a_2 a() {
        return this.texture;
    }

    @Override
    public float b() {
        return this.width;
    }

    @Override
    public float c() {
        return this.height;
    }
}
