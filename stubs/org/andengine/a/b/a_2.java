/* Stand-in for the engine: a music track; it keeps its state (playing, paused, looping, position, released) and makes no sound. */
package org.andengine.a.b;

public class a_2 {
    private final c musicManager;
    private final String assetPath;
    private boolean playing;
    private boolean paused;
    private boolean looping;
    private boolean released;
    private int position;

    a_2(final c musicManager, final String assetPath) {
        this.musicManager = musicManager;
        this.assetPath = assetPath;
    }

    /** Sets looping. */
    public void a(final boolean looping) {
        this.looping = looping;
    }

    /** Seeks to a position in milliseconds. */
    public void a(final int milliseconds) {
        this.position = milliseconds;
    }

    /** Plays; a released track can't play any more. */
    public void d() {
        if (this.released) {
            throw new IllegalStateException("music released: " + this.assetPath);
        }
        this.playing = true;
        this.paused = false;
    }

    /** Pauses. */
    public void e() {
        if (this.playing) {
            this.playing = false;
            this.paused = true;
        }
    }

    /** Resumes (starts if it was not started). */
    public void f() {
        d();
    }

    /** Releases the track: it stops. */
    public void h() {
        this.playing = false;
        this.paused = false;
        this.released = true;
    }

    /** Whether it is playing. */
    public boolean j() {
        return this.playing;
    }
}
