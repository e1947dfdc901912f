/* Stand-in for the engine: the engine options (full screen, orientation, resolution policy, camera) with their touch, audio and rendering option groups; they are kept, and the engine takes its camera from them. */
package org.andengine.b.c;

public class b {
    private final boolean fullscreen;
    private final e screenOrientation;
    private final org.andengine.b.c.a.b resolutionPolicy;
    private final org.andengine.b.a.c camera;
    private final TouchOptions touchOptions = new TouchOptions();
    private final AudioOptions audioOptions = new AudioOptions();
    private final RenderOptions renderOptions = new RenderOptions();

    public b(final boolean fullscreen, final e screenOrientation, final org.andengine.b.c.a.b resolutionPolicy, final org.andengine.b.a.c camera) {
        this.fullscreen = fullscreen;
        this.screenOrientation = screenOrientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    /** The touch options. */
    public TouchOptions c() {
        return this.touchOptions;
    }

    /** The audio options. */
    public AudioOptions d() {
        return this.audioOptions;
    }

    /** The rendering options. */
    public RenderOptions e() {
        return this.renderOptions;
    }

    public org.andengine.b.a.c getCamera() {
        return this.camera;
    }

    /** Touch options: multi-touch, and the least time between two touch events. */
    public static class TouchOptions {
        private boolean needsMultiTouch;
        private long touchEventIntervalMilliseconds;

        public void a(final boolean needsMultiTouch) {
            this.needsMultiTouch = needsMultiTouch;
        }

        public void a(final long touchEventIntervalMilliseconds) {
            this.touchEventIntervalMilliseconds = touchEventIntervalMilliseconds;
        }
    }

    /** Audio options: whether music and sound are needed. */
    public static class AudioOptions {
        private boolean needsMusic;
        private boolean needsSound;

        public void a(final boolean needsMusic) {
            this.needsMusic = needsMusic;
        }

        public void b(final boolean needsSound) {
            this.needsSound = needsSound;
        }
    }

    /** Rendering options: a flag of the renderer (nothing is rendered). */
    public static class RenderOptions {
        private boolean enabled;

        public void a(final boolean enabled) {
            this.enabled = enabled;
        }
    }
}
