package com.bellanor.runemover.scenery2;

/**
 * A BoundsCheck allows checking whether the camera's view reaches the horizontal
 * range of the line
 *
 */
public class BoundsCheck extends org.andengine.c.c.d {
    private float minX;
    private float maxX;

    public BoundsCheck(float pX1, float pY1, float pX2, float pY2,
                       org.andengine.opengl.d.e pDrawType) {
        super(pX1, pY1, pX2, pY2, 2, pDrawType);
        // Sorting the ends means pX1 and pX2 may come in either order.
        minX = Math.min(pX1, pX2);
        maxX = Math.max(pX1, pX2);
        a(0, 0, 0);
        e(true);
    }

    @Override
    public boolean a(org.andengine.b.a.b camera) {
        // Culled when the camera's view, c() to d(), lies wholly right or left of [minX, maxX].
        return (camera.c() > maxX || camera.d() < minX);
    }
}
