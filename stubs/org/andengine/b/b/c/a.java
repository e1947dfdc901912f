/* Stand-in for the engine: the callback of a timer handler, called when its time is up. */
package org.andengine.b.b.c;

public interface a {
    void a(b timerHandler);
}
