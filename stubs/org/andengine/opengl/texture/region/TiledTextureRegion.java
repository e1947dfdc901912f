/* Stand-in for the engine: a tiled texture region, a region cut into columns by rows of equal tiles. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.c.a_2;

public class TiledTextureRegion extends org.andengine.opengl.c.d.c {
    private final int tileCount;

    public TiledTextureRegion(final a_2 texture, final float width, final float height, final int tileColumns, final int tileRows) {
        super(texture, width, height);
        this.tileCount = tileColumns * tileRows;
    }

    public int getTileCount() {
        return this.tileCount;
    }
}
