/* Stand-in for the engine: the timer handler, an update handler that calls its callback after its time, once or repeating (then again after each further period). */
package org.andengine.b.b.c;

public class b implements org.andengine.b.b.d {
    private final float seconds;
    private final boolean autoReset;
    private final a callback;
    private float elapsed;
    private boolean done;

    public b(final float seconds, final boolean autoReset, final a callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void a_(final float secondsElapsed) {
        if (this.done) {
            return;
        }
        this.elapsed += secondsElapsed;
        while (!this.done && this.elapsed >= this.seconds) {
            if (this.autoReset) {
                this.elapsed -= this.seconds;
            } else {
                this.done = true;
            }
            this.callback.a(this);
            if (this.seconds <= 0) {
                break;
            }
        }
    }

    @Override
    public void p_() {
        this.elapsed = 0;
        this.done = false;
    }
}
