/* Stand-in for the engine: maths utilities. */
package org.andengine.e.g;

public class a {
    /** Radians to degrees. */
    public static float a(final float radians) {
        return (float) Math.toDegrees(radians);
    }
}
