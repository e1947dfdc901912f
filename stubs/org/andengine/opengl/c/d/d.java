/* Stand-in for the engine: the factory of texture regions made from a texture source or from a whole texture. */
package org.andengine.opengl.c.d;

import org.andengine.opengl.c.a_2;

public class d {
    /** A region of the source's size at (textureX, textureY) in the atlas. */
    public static c a(final org.andengine.opengl.c.a.a.a_2 atlas, final org.andengine.opengl.c.a.a.a.a.c source, final int textureX, final int textureY) {
        return new c(atlas, source.getWidth(), source.getHeight());
    }

    /** A region covering the whole texture. */
    public static c a(final a_2 texture) {
        return new c(texture, texture.a(), texture.b());
    }
}
