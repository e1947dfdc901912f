/* Stand-in for the engine: a sound effect in a sound pool; it keeps its state (loaded, playing, looping, volume, rate) and makes no sound. */
package org.andengine.a.c;

public class a_2 {
    private final c soundManager;
    private final String assetPath;
    private boolean loaded = true;
    private boolean looping;
    private float volume = 1.0f;
    private float rate = 1.0f;
    private int streamId;

    a_2(final c soundManager, final String assetPath) {
        this.soundManager = soundManager;
        this.assetPath = assetPath;
    }

    /** Sets looping. */
    public void a(final boolean looping) {
        this.looping = looping;
    }

    /** Sets the volume. */
    public void a(final float volume) {
        this.volume = volume;
    }

    /** Sets the playback rate. */
    public void c(final float rate) {
        this.rate = rate;
    }

    /** Plays; returns the stream id, 0 when the sound is not loaded. */
    public int d() {
        this.streamId = this.loaded ? this.soundManager.nextStreamId() : 0;
        return this.streamId;
    }

    /** Stops. */
    public void g() {
        this.streamId = 0;
    }

    /** Releases the sound from its pool. */
    public void h() {
        this.streamId = 0;
        this.loaded = false;
    }

    /** Whether it is loaded. */
    public boolean k() {
        return this.loaded;
    }

    public boolean isPlaying() {
        return this.streamId != 0;
    }
}
