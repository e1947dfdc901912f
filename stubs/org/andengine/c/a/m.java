/* Stand-in for the engine: the parallel modifier, which runs its modifiers together and finishes with the last. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class m extends EntityModifier {
    private final h[] modifiers;

    /**
     * No modifiers give zero duration and a finish on the first update here; AndEngine's parallel
     * modifier throws IllegalArgumentException instead.
     */
    public m(final h... modifiers) {
        super(longest(modifiers), null, null);
        this.modifiers = modifiers;
    }

    private static float longest(final h[] modifiers) {
        float duration = 0;
        for (final h modifier : modifiers) {
            duration = Math.max(duration, modifier.duration());
        }
        return duration;
    }

    @Override
    public float b(final float secondsElapsed, final b_2 item) {
        if (isDone()) {
            return 0;
        }
        start(item);
        float used = 0;
        boolean allDone = true;
        for (final h modifier : this.modifiers) {
            if (!modifier.isDone()) {
                used = Math.max(used, modifier.b(secondsElapsed, item));
            }
            allDone &= modifier.isDone();
        }
        if (allDone) {
            finish(item);
        }
        return used;
    }

    @Override
    public void restart() {
        super.restart();
        for (final h modifier : this.modifiers) {
            modifier.restart();
        }
    }
}
