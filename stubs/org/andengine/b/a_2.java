/* Stand-in for the engine: the engine. While it runs it steps itself from the main thread's Looper (a Handler that reposts itself each frame, with the time elapsed by SystemClock): each step runs what was queued to the update thread, its update handlers, the camera (with its HUD) and the scene, then goes through the scene as drawing would (culling). It keeps the managers, and turns the render view's MotionEvents into touch events on the scene. */
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

public class a_2 {
    private static final long FRAME_MILLISECONDS = 16;

    private final org.andengine.b.a.c camera;
    private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c(5);
    private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
    private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };
    private org.andengine.c.d.e scene;
    private boolean running;
    private long lastFrameMilliseconds;

    public a_2(final org.andengine.b.c.b engineOptions) {
        this.camera = engineOptions.getCamera();
    }

    /** Starts stepping. */
    public void start() {
        if (!this.running) {
            this.running = true;
            this.lastFrameMilliseconds = SystemClock.uptimeMillis();
            this.handler.postDelayed(this.frame, FRAME_MILLISECONDS);
        }
    }

    /** Stops stepping. */
    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.frame);
    }

    public boolean isRunning() {
        return this.running;
    }

    private void onFrame() {
        final long now = SystemClock.uptimeMillis();
        final long elapsedNanoseconds = (now - this.lastFrameMilliseconds) * 1000000L;
        this.lastFrameMilliseconds = now;
        try {
            a(elapsedNanoseconds);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (this.running) {
            this.handler.postDelayed(this.frame, FRAME_MILLISECONDS);
        }
    }

    /** One step: the queued runnables, the update handlers, the camera, then the scene, and the drawing's culling. */
    protected void a(final long nanosecondsElapsed) throws InterruptedException {
        final float secondsElapsed = nanosecondsElapsed / 1000000000f;
        final Runnable[] runnables;
        synchronized (this.updateThreadRunnables) {
            runnables = this.updateThreadRunnables.toArray(new Runnable[0]);
            this.updateThreadRunnables.clear();
        }
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        this.camera.onUpdate(secondsElapsed);
        if (this.scene != null) {
            this.scene.a_(secondsElapsed);
            draw(this.scene);
        }
    }

    /** Draws nothing, but goes through the scene as a frame's drawing does: visible entities only, and a shape with
     * culling enabled that the camera does not see (its a(camera), where the game's objects sleep and wake) is left
     * out with its children. */
    private void draw(final org.andengine.c.a_2 entity) {
        if (!entity.F() || entity instanceof org.andengine.c.c.Shape && ((org.andengine.c.c.Shape) entity).isCullingEnabled()
                && ((org.andengine.c.c.Shape) entity).a(this.camera)) {
            return;
        }
        for (int i = 0; i < entity.R(); i++) {
            draw((org.andengine.c.a_2) entity.f(i));
        }
    }

    /** Queues a runnable for the start of the next step. */
    public void runOnUpdateThread(final Runnable runnable) {
        synchronized (this.updateThreadRunnables) {
            this.updateThreadRunnables.add(runnable);
        }
    }

    /** Sets the scene shown. */
    public void a(final org.andengine.c.d.e scene) {
        this.scene = scene;
    }

    public org.andengine.b.a.c getCamera() {
        return this.camera;
    }

    /** The texture manager. */
    public org.andengine.opengl.c.e h() {
        return this.textureManager;
    }

    /** The music manager. */
    public org.andengine.a.b.c k() {
        return this.musicManager;
    }

    public org.andengine.opengl.a.c getFontManager() {
        return this.fontManager;
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return this.vertexBufferObjectManager;
    }

    public org.andengine.a.c.c getSoundManager() {
        return this.soundManager;
    }

    /** A MotionEvent of a render surface of the given size, while the engine runs: its point is mapped through the
     * camera to the scene, and the touch goes to a modal child scene alone, else to the camera's HUD, then the scene.
     * True if handled. */
    public boolean onTouchEvent(final MotionEvent motionEvent, final float surfaceWidth, final float surfaceHeight) {
        if (!this.running || this.scene == null) {
            return false;
        }
        final int index = motionEvent.getActionIndex();
        final float[] point = this.camera.toSceneCoordinates(motionEvent.getX(index), motionEvent.getY(index), surfaceWidth, surfaceHeight);
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action = MotionEvent.ACTION_DOWN;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            action = MotionEvent.ACTION_UP;
        }
        final org.andengine.input.a.a_2 touchEvent = new org.andengine.input.a.a_2(point[0], point[1], action, motionEvent.getPointerId(index), motionEvent);
        if (this.scene.hasModalTouchChildScene()) {
            return this.scene.onSceneTouchEvent(touchEvent);
        }
        final org.andengine.b.a.a.a hud = this.camera.m();
        return hud != null && hud.onSceneTouchEvent(touchEvent) || this.scene.onSceneTouchEvent(touchEvent);
    }
}
