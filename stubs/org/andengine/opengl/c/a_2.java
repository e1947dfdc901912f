/* Stand-in for the engine: a texture (holds no pixels, only its size and whether it is loaded). */
package org.andengine.opengl.c;

public interface a_2 {
    /** Width in pixels. */
    int a();

    /** Height in pixels. */
    int b();

    /** Loads the texture through its texture manager. */
    void f();

    /** Unloads the texture. */
    void g();
}
