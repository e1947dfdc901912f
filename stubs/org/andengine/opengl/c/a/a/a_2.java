/* Stand-in for the engine: a bitmap texture atlas of a given size, loaded through its texture manager. */
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.e;
import org.andengine.opengl.c.f;

public class a_2 implements org.andengine.opengl.c.a_2 {
    private final e textureManager;
    private final int width;
    private final int height;

    public a_2(final e textureManager, final int width, final int height, final f textureOptions) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    @Override
    public int a() {
        return this.width;
    }

    @Override
    public int b() {
        return this.height;
    }

    @Override
    public void f() {
        this.textureManager.a(this);
    }

    @Override
    public void g() {
        this.textureManager.b(this);
    }
}
