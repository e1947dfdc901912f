/* Stand-in for the engine: a list of update handlers that is itself an update handler (updates or resets each). */
package org.andengine.b.b;

import java.util.ArrayList;

public class e extends ArrayList<d> implements d {
    public e(final int capacity) {
        super(capacity);
    }

    @Override
    public void a_(final float secondsElapsed) {
        for (final d updateHandler : toArray(new d[0])) {
            updateHandler.a_(secondsElapsed);
        }
    }

    @Override
    public void p_() {
        for (final d updateHandler : toArray(new d[0])) {
            updateHandler.p_();
        }
    }
}
