/* Stand-in for the engine: the sequence modifier, which runs its modifiers one after another. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class r extends EntityModifier {
    private final h[] modifiers;
    private int current;

    public r(final h... modifiers) {
        super(total(modifiers), null, null);
        this.modifiers = modifiers;
    }

    private static float total(final h[] modifiers) {
        float duration = 0;
        for (final h modifier : modifiers) {
            duration += modifier.duration();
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
        while (this.current < this.modifiers.length) {
            used += this.modifiers[this.current].b(secondsElapsed - used, item);
            if (!this.modifiers[this.current].isDone()) {
                break;
            }
            this.current++;
        }
        if (this.current == this.modifiers.length) {
            finish(item);
        }
        return used;
    }

    @Override
    public void restart() {
        super.restart();
        this.current = 0;
        for (final h modifier : this.modifiers) {
            modifier.restart();
        }
    }
}
