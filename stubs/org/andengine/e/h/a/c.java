/* Stand-in for the engine: an ease function (sine, easing in and out). */
package org.andengine.e.h.a;

public class c implements EaseFunction {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c a() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float secondsElapsed, final float duration) {
        final float t = secondsElapsed / duration;
        return (float) (1 - Math.cos(Math.PI * t)) / 2;
    }
}
