/* Stand-in for the engine: a runnable handler, which runs the runnables posted to it on its next update. */
package org.andengine.d.a.a;

import java.util.ArrayList;
import java.util.List;

public class e implements org.andengine.b.b.d {
    private final List<Runnable> runnables = new ArrayList<Runnable>();

    /** Posts a runnable for the next update. */
    public synchronized void a(final Runnable runnable) {
        this.runnables.add(runnable);
    }

    /** Runs the runnables posted so far; those they post run on the next update. */
    @Override
    public void a_(final float secondsElapsed) {
        final List<Runnable> due;
        synchronized (this) {
            due = new ArrayList<Runnable>(this.runnables);
            this.runnables.clear();
        }
        for (final Runnable runnable : due) {
            runnable.run();
        }
    }

    @Override
    public synchronized void p_() {
        this.runnables.clear();
    }
}
