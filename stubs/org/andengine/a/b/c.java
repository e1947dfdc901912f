/* Stand-in for the engine: the music manager, which keeps the master volume of the music. */
package org.andengine.a.b;

public class c {
    private float masterVolume = 1.0f;

    /** Master volume. */
    public float a() {
        return this.masterVolume;
    }

    /** Sets the master volume. */
    public void a(final float masterVolume) {
        this.masterVolume = masterVolume;
    }
}
