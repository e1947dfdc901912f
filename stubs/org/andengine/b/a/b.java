/* Stand-in for the engine: the camera, the part of the scene that is shown (a width and height at zoom 1 around a centre); it maps surface points to the scene. */
package org.andengine.b.a;

public class b {
    private final float width;
    private final float height;
    protected float centerX;
    protected float centerY;
    protected float zoomFactor = 1;

    public b(final float x, final float y, final float width, final float height) {
        this.width = width;
        this.height = height;
        this.centerX = x + width / 2;
        this.centerY = y + height / 2;
    }

    /** Smallest x shown. */
    public float c() {
        return this.centerX - this.width / this.zoomFactor / 2;
    }

    /** Largest x shown. */
    public float d() {
        return this.centerX + this.width / this.zoomFactor / 2;
    }

    /** Smallest y shown. */
    public float getYMin() {
        return this.centerY - this.height / this.zoomFactor / 2;
    }

    /** Largest y shown. */
    public float getYMax() {
        return this.centerY + this.height / this.zoomFactor / 2;
    }

    /** The scene point shown at a point of a surface of the given size. */
    public float[] toSceneCoordinates(final float surfaceX, final float surfaceY, final float surfaceWidth, final float surfaceHeight) {
        /* A surface not laid out yet counts as the camera's own size. */
        final float shownWidth = surfaceWidth > 0 ? surfaceWidth : this.width;
        final float shownHeight = surfaceHeight > 0 ? surfaceHeight : this.height;
        return new float[] {c() + surfaceX / shownWidth * (d() - c()), getYMin() + surfaceY / shownHeight * (getYMax() - getYMin())};
    }

    /** Camera coordinates (0 to the width and height, whatever is shown) of a scene point. */
    public float[] toCameraCoordinates(final float sceneX, final float sceneY) {
        return new float[] {(sceneX - c()) / (d() - c()) * this.width, (sceneY - getYMin()) / (getYMax() - getYMin()) * this.height};
    }

    /** Half the width or height shown, for a size at zoom 1. */
    protected float halfShown(final boolean horizontal) {
        return (horizontal ? this.width : this.height) / this.zoomFactor / 2;
    }
}
