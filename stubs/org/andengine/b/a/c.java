/* Stand-in for the engine: the smooth camera, whose centre and zoom move towards the ones set at most at their maximum speeds; it may be kept within bounds, may follow a chase entity, and carries the HUD. */
package org.andengine.b.a;

public class c extends b {
    private float maxVelocityX;
    private float maxVelocityY;
    private float maxZoomFactorChange;
    private float targetCenterX;
    private float targetCenterY;
    private float targetZoomFactor = 1;
    private boolean boundsEnabled;
    private float boundsXMin;
    private float boundsYMin;
    private float boundsXMax;
    private float boundsYMax;
    private org.andengine.b.a.a.a hud;
    private org.andengine.c.b_2 chaseEntity;

    public c(final float x, final float y, final float width, final float height, final float maxVelocityX, final float maxVelocityY, final float maxZoomFactorChange) {
        super(x, y, width, height);
        this.maxVelocityX = maxVelocityX;
        this.maxVelocityY = maxVelocityY;
        this.maxZoomFactorChange = maxZoomFactorChange;
        this.targetCenterX = this.centerX;
        this.targetCenterY = this.centerY;
    }

    /** Sets whether the bounds hold the camera. */
    public void a(final boolean boundsEnabled) {
        this.boundsEnabled = boundsEnabled;
    }

    /** Sets the bounds. */
    public void a(final float xMin, final float yMin, final float xMax, final float yMax) {
        this.boundsXMin = xMin;
        this.boundsYMin = yMin;
        this.boundsXMax = xMax;
        this.boundsYMax = yMax;
    }

    /** Sets the centre to move to. */
    public void a(final float centerX, final float centerY) {
        this.targetCenterX = centerX;
        this.targetCenterY = centerY;
    }

    /** Sets the zoom factor to move to. */
    public void d(final float zoomFactor) {
        this.targetZoomFactor = zoomFactor;
    }

    /** Sets the maximum speed of the centre along x, per second. */
    public void e(final float maxVelocityX) {
        this.maxVelocityX = maxVelocityX;
    }

    /** Sets the maximum speed of the centre along y, per second. */
    public void f(final float maxVelocityY) {
        this.maxVelocityY = maxVelocityY;
    }

    /** Sets the maximum change of the zoom factor, per second. */
    public void g(final float maxZoomFactorChange) {
        this.maxZoomFactorChange = maxZoomFactorChange;
    }

    /** Centre x. */
    public float k() {
        return this.centerX;
    }

    /** Centre y. */
    public float l() {
        return this.centerY;
    }

    /** Zoom factor. */
    public float t() {
        return this.zoomFactor;
    }

    /** The HUD, or null. */
    public org.andengine.b.a.a.a m() {
        return this.hud;
    }

    /** Sets the HUD. */
    public void a(final org.andengine.b.a.a.a hud) {
        this.hud = hud;
        if (hud != null) {
            hud.b(this);
        }
    }

    /** Sets the entity the camera follows, or null. */
    public void a(final org.andengine.c.b_2 chaseEntity) {
        this.chaseEntity = chaseEntity;
    }

    /** One update: follows the chase entity, moves the centre and zoom, keeps to the bounds, updates the HUD. */
    public void onUpdate(final float secondsElapsed) {
        if (this.chaseEntity != null) {
            final float[] center = this.chaseEntity.getSceneCenterCoordinates();
            a(center[0], center[1]);
        }
        this.zoomFactor = approach(this.zoomFactor, this.targetZoomFactor, this.maxZoomFactorChange * secondsElapsed);
        this.centerX = approach(this.centerX, this.targetCenterX, this.maxVelocityX * secondsElapsed);
        this.centerY = approach(this.centerY, this.targetCenterY, this.maxVelocityY * secondsElapsed);
        if (this.boundsEnabled) {
            this.centerX = keepWithin(this.centerX, this.boundsXMin, this.boundsXMax, halfShown(true));
            this.centerY = keepWithin(this.centerY, this.boundsYMin, this.boundsYMax, halfShown(false));
        }
        if (this.hud != null) {
            this.hud.a_(secondsElapsed);
        }
    }

    private static float approach(final float value, final float target, final float maxStep) {
        return value < target ? Math.min(target, value + maxStep) : Math.max(target, value - maxStep);
    }

    private static float keepWithin(final float center, final float min, final float max, final float half) {
        if (max - min < 2 * half) {
            return (min + max) / 2;
        }
        return Math.max(min + half, Math.min(max - half, center));
    }
}
