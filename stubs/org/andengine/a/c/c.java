/* Stand-in for the engine: the sound manager (a sound pool of a number of streams) with its master volume; it hands out stream ids. */
package org.andengine.a.c;

public class c {
    private final int maxStreams;
    private float masterVolume = 1.0f;
    private int lastStreamId;

    public c(final int maxStreams) {
        this.maxStreams = maxStreams;
    }

    /** Master volume. */
    public float a() {
        return this.masterVolume;
    }

    /** Sets the master volume. */
    public void a(final float masterVolume) {
        this.masterVolume = masterVolume;
    }

    synchronized int nextStreamId() {
        return ++this.lastStreamId;
    }
}
