/* Stand-in for the engine: the base of the entity modifiers. Over its duration it applies the share of the change reached (through its ease function, if any) to the entity, and tells its listener when it starts and finishes. */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.e.h.a.EaseFunction;

public abstract class EntityModifier implements h {
    private final h.a listener;
    private final EaseFunction ease;
    private float duration;
    private float elapsed;
    private boolean started;
    private boolean done;

    protected EntityModifier(final float duration, final h.a listener, final EaseFunction ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    @Override
    public float b(final float secondsElapsed, final b_2 item) {
        if (this.done) {
            return 0;
        }
        start(item);
        final float used = Math.max(0, Math.min(secondsElapsed, this.duration - this.elapsed));
        this.elapsed += used;
        if (this.duration <= 0) {
            apply(item, 1);
        } else {
            apply(item, this.ease == null ? this.elapsed / this.duration : this.ease.getPercentage(this.elapsed, this.duration));
        }
        if (this.elapsed >= this.duration) {
            finish(item);
        }
        return used;
    }

    /** Applies the share of the change reached. */
    protected void apply(final b_2 item, final float percentage) {
    }

    /** Called once, when the modifier starts on the item. */
    protected void onStart(final b_2 item) {
    }

    @SuppressWarnings("rawtypes")
    protected final void start(final b_2 item) {
        if (!this.started) {
            this.started = true;
            onStart(item);
            if (this.listener != null) {
                this.listener.b((org.andengine.e.h.g) this, (Object) item);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    protected final void finish(final b_2 item) {
        this.done = true;
        if (this.listener != null) {
            this.listener.a((org.andengine.e.h.g) this, (Object) item);
        }
    }

    protected void setDuration(final float duration) {
        this.duration = duration;
    }

    protected static float between(final float from, final float to, final float percentage) {
        return from + (to - from) * percentage;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public void restart() {
        this.elapsed = 0;
        this.started = false;
        this.done = false;
    }

    @Override
    public float duration() {
        return this.duration;
    }
}
