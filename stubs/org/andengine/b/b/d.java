/* Stand-in for the engine: the update handler interface (updated once per engine step). */
package org.andengine.b.b;

public interface d {
    /** One update, with the seconds elapsed since the last. */
    void a_(float secondsElapsed);

    /** Resets the handler. */
    void p_();
}
