/* Stand-in for the engine: the loop modifier, which runs a modifier a number of times (endlessly without a count). */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class i extends EntityModifier {
    private final h modifier;
    private final int loopCount;
    private int loops;

    public i(final h modifier) {
        this(modifier, -1, null);
    }

    /**
     * This stub takes no loop listener, unlike AndEngine's loop modifier, which can report each
     * loop's start and finish.
     */
    public i(final h modifier, final int loopCount, final h.a listener) {
        super(loopCount < 0 ? Float.POSITIVE_INFINITY : loopCount * modifier.duration(), listener, null);
        this.modifier = modifier;
        this.loopCount = loopCount;
    }

    @Override
    public float b(final float secondsElapsed, final b_2 item) {
        if (isDone()) {
            return 0;
        }
        start(item);
        float used = 0;
        while (true) {
            used += this.modifier.b(secondsElapsed - used, item);
            if (!this.modifier.isDone()) {
                break;
            }
            this.loops++;
            if (this.loopCount >= 0 && this.loops >= this.loopCount) {
                finish(item);
                break;
            }
            this.modifier.restart();
            if (used >= secondsElapsed || this.modifier.duration() <= 0) {
                break;
            }
        }
        return used;
    }

    @Override
    public void restart() {
        super.restart();
        this.loops = 0;
        this.modifier.restart();
    }
}
