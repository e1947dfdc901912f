/* Stand-in for the engine: an ease function, which maps the time spent over a duration to a share of the change. */
package org.andengine.e.h.a;

public interface EaseFunction {
    /** The share (0 at the start, 1 at the end) reached after secondsElapsed of duration. */
    float getPercentage(float secondsElapsed, float duration);
}
