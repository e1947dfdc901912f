/* Stand-in for the engine: the modifier interface, something that changes an item over its duration. */
package org.andengine.e.h;

public interface g<T> {
    /** Advances the modifier on the item; returns the seconds it used. */
    float b(float secondsElapsed, T item);

    /** Whether it has finished. */
    boolean isDone();

    /** Starts it over. */
    void restart();

    /** Its duration in seconds. */
    float duration();
}
