/* Stand-in for the engine: a texture region (a part of a texture, with its size). */
package org.andengine.opengl.c.d;

public interface b {
    /** The texture the region lies in. */
    org.andengine.opengl.c.a_2 a();

    /** Width in pixels. */
    float b();

    /** Height in pixels. */
    float c();
}
