/* Stand-in for the engine: the game activity base (its name never appears in the game). onCreate asks the subclass for its engine options and engine and sets its layout, whose render surface view hands touches to the engine. Once the activity is resumed and has window focus, it creates the game once (resources, then scene, then populate, each through its callback), then starts the engine through c(), which RunEmOverActivity overrides; onPause stops the engine. */
package org.andengine.ui.a;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class d extends Activity {
    /** The render surface view. */
    protected RenderSurfaceView e_3;
    private org.andengine.b.a_2 engine;
    private boolean resumed;
    private boolean windowFocused;
    private boolean gameCreationStarted;
    private boolean gameCreated;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.engine = a(a());
        g();
    }

    /** The engine options. */
    public abstract org.andengine.b.c.b a();

    /** The engine, made from the engine options. */
    public org.andengine.b.a_2 a(final org.andengine.b.c.b engineOptions) {
        return new org.andengine.b.a_2(engineOptions);
    }

    /** Creates the resources, then calls the callback. */
    public abstract void a(a_2 onCreateResourcesCallback) throws Exception;

    /** Creates the scene, then calls the callback with it. */
    public abstract void a(b onCreateSceneCallback) throws Exception;

    /** Populates the scene, then calls the callback. */
    public abstract void a(org.andengine.c.d.e scene, c onPopulateSceneCallback) throws Exception;

    /** The layout id. */
    protected abstract int e();

    /** The id of the render surface view in the layout. */
    protected abstract int f();

    /** Sets the layout and hands the render surface view the engine. */
    protected void g() {
        setContentView(e());
        this.e_3 = (RenderSurfaceView) findViewById(f());
        this.e_3.setEngine(this.engine);
    }

    /** The game resumes: starts the engine. */
    public synchronized void c() {
        this.engine.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        resumeGame();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.windowFocused = hasFocus;
        resumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        this.engine.stop();
    }

    private void resumeGame() {
        if (this.resumed && this.windowFocused && !this.engine.isRunning()) {
            if (!this.gameCreationStarted) {
                this.gameCreationStarted = true;
                step(() -> a((a_2) this::onResourcesCreated));
            }
            if (this.gameCreated) {
                c();
            }
        }
    }

    private void onResourcesCreated() {
        step(() -> a((b) this::onSceneCreated));
    }

    private void onSceneCreated(final org.andengine.c.d.e scene) {
        this.engine.a(scene);
        step(() -> a(scene, (c) () -> this.gameCreated = true));
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void step(final Step step) {
        try {
            step.run();
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Exception e) {
            throw new IllegalStateException("Creating the game failed", e);
        }
    }

    /** Runs a runnable at the start of the engine's next step. */
    public void a(final Runnable runnable) {
        this.engine.runOnUpdateThread(runnable);
    }

    /** The camera. */
    public org.andengine.b.a.c d() {
        return this.engine.getCamera();
    }

    /** The engine. */
    public org.andengine.b.a_2 y() {
        return this.engine;
    }

    /** The vertex buffer object manager. */
    public org.andengine.opengl.d.e z() {
        return this.engine.getVertexBufferObjectManager();
    }

    /** The texture manager. */
    public org.andengine.opengl.c.e A() {
        return this.engine.h();
    }

    /** The font manager. */
    public org.andengine.opengl.a.c B() {
        return this.engine.getFontManager();
    }

    /** The sound manager. */
    public org.andengine.a.c.c C() {
        return this.engine.getSoundManager();
    }

    /** The music manager. */
    public org.andengine.a.b.c D() {
        return this.engine.k();
    }
}
