/* Stand-in for the engine: a texture pack, its texture and its library of regions. */
package org.andengine.e.j;

public class a_2 {
    private final org.andengine.opengl.c.a_2 texture;
    private final e regionLibrary;

    public a_2(final org.andengine.opengl.c.a_2 texture, final e regionLibrary) {
        this.texture = texture;
        this.regionLibrary = regionLibrary;
    }

    /** The pack's texture. */
    public org.andengine.opengl.c.a_2 a() {
        return this.texture;
    }

    /** The pack's regions. */
    public e b() {
        return this.regionLibrary;
    }

    /** Loads the pack's texture. */
    public void c() {
        this.texture.f();
    }
}
