/* Stand-in for the engine: an ease function (cubic, easing out). */
package org.andengine.e.h.a;

public class e implements EaseFunction {
    private static final e INSTANCE = new e();

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float secondsElapsed, final float duration) {
        final float t = secondsElapsed / duration;
        return 1 - (1 - t) * (1 - t) * (1 - t);
    }
}
