/* Stand-in for the engine: a point particle emitter; particles start at its centre. */
package org.andengine.c.b.a;

public class e {
    private float centerX;
    private float centerY;

    public e(final float centerX, final float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** Moves the centre. */
    public void a(final float centerX, final float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** Sets the centre's y. */
    public void d(final float centerY) {
        this.centerY = centerY;
    }

    public float getCenterX() {
        return this.centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    /** Puts a start point for a new particle into out. */
    public void getPosition(final float[] out) {
        out[0] = this.centerX;
        out[1] = this.centerY;
    }
}
