/*
 * Holds public terrain arrays and sizes, with the arrays set through protected setters and fixed
 * value bounds of 0 and 60000.
 */
package com.bellanor.runemover.track;

public abstract class TerrainBase {
    public float[][] heightMap;
    public float[][][] layers;
    public float[][] grid;
    public int width;
    public int height;

    protected void setHeightMap(final float[][] heightMap) {
        TerrainBase.this.heightMap = heightMap;
    }

    protected void setLayers(final float[][][] layers) {
        TerrainBase.this.layers = layers;
    }

    protected void setGrid(final float[][] grid) {
        TerrainBase.this.grid = grid;
    }

    /**
     * Both bounds are constants and are not computed from heightMap or the other arrays.
     */
    public float getMinValue() {
        return 0;
    }

    public float getMaxValue() {
        return 60000;
    }
}
