/* Stand-in for the engine: an ease function (quadratic, easing out). */
package org.andengine.e.h.a;

public class a implements EaseFunction {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float secondsElapsed, final float duration) {
        final float t = secondsElapsed / duration;
        return t * (2 - t);
    }
}
