/* Stand-in for the engine: the scene, the root entity of what the engine shows. It holds touch areas (asked last registered first), a scene touch listener, a background, user data, runnables posted to its update, and a child scene shown over it (which, when modal, takes the updates or touches alone). */
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.HashMap;

public class e extends org.andengine.c.a_2 {
    private final ArrayList<d> touchAreas = new ArrayList<d>();
    private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    private final HashMap<Integer, d> boundTouchAreas = new HashMap<Integer, d>();
    private c touchListener;
    private org.andengine.c.d.a.a background;
    private boolean touchAreaBinding;
    private e parentScene;
    private e childScene;
    private boolean childSceneModalUpdate;
    private boolean childSceneModalTouch;
    private Object userData;

    public e() {
    }

    /** Sets the user data. */
    public void a(final Object userData) {
        this.userData = userData;
    }

    /** The user data. */
    public Object ad() {
        return this.userData;
    }

    /** Registers a touch area. */
    public void a(final d touchArea) {
        this.touchAreas.add(touchArea);
    }

    /** Unregisters a touch area. */
    public void b(final d touchArea) {
        this.touchAreas.remove(touchArea);
    }

    /** Unregisters all touch areas. */
    public void C() {
        this.touchAreas.clear();
        this.boundTouchAreas.clear();
    }

    /** Sets the scene touch listener. */
    public void a(final c touchListener) {
        this.touchListener = touchListener;
    }

    /** Sets the background. */
    public void a(final org.andengine.c.d.a.a background) {
        this.background = background;
    }

    /** Sets whether a touch area that handled a finger's down gets that finger's later events, wherever they are. */
    public void c(final boolean touchAreaBinding) {
        this.touchAreaBinding = touchAreaBinding;
    }

    /** Runs a runnable at the start of the scene's next update. */
    public void a(final Runnable runnable) {
        synchronized (this.runnables) {
            this.runnables.add(runnable);
        }
    }

    /** Shows a child scene over this one; a modal one takes the updates or the touches alone. */
    public void a(final e childScene, final boolean modalDraw, final boolean modalUpdate, final boolean modalTouch) {
        childScene.parentScene = this;
        this.childScene = childScene;
        this.childSceneModalUpdate = modalUpdate;
        this.childSceneModalTouch = modalTouch;
    }

    /** Removes the child scene. */
    public void u() {
        if (this.childScene != null) {
            this.childScene.parentScene = null;
            this.childScene = null;
        }
    }

    /** Resets the scene as an entity and removes its child scene. */
    @Override
    public void p_() {
        super.p_();
        u();
    }

    /** Whether there is a child scene. */
    public boolean y() {
        return this.childScene != null;
    }

    /** The child scene, or null. */
    public e z() {
        return this.childScene;
    }

    /** Goes back: removes this scene's child scene and, if this is a child scene, takes it off its parent. */
    public void A() {
        u();
        if (this.parentScene != null) {
            this.parentScene.u();
        }
    }

    /** The update: posted runnables, then the entity update, then the child scene (alone when it is modal). */
    @Override
    protected void a(final float secondsElapsed) {
        final e child = this.childScene;
        if (child != null && this.childSceneModalUpdate) {
            child.a_(secondsElapsed);
            return;
        }
        final Runnable[] posted;
        synchronized (this.runnables) {
            posted = this.runnables.toArray(new Runnable[0]);
            this.runnables.clear();
        }
        for (final Runnable runnable : posted) {
            runnable.run();
        }
        super.a(secondsElapsed);
        if (child != null) {
            child.a_(secondsElapsed);
        }
    }

    /** A touch in scene coordinates: the child scene first, then the touch areas (last registered first, the first
     * whose bounds hold the point and that handles it wins), then the scene touch listener. True if handled. */
    public boolean onSceneTouchEvent(final org.andengine.input.a.a_2 touchEvent) {
        final e child = this.childScene;
        if (child != null) {
            if (child.onSceneTouchEvent(touchEvent)) {
                return true;
            }
            if (this.childSceneModalTouch) {
                return false;
            }
        }
        final float x = touchEvent.b();
        final float y = touchEvent.getY();
        if (this.touchAreaBinding) {
            final d bound = touchEvent.f() ? null : this.boundTouchAreas.get(touchEvent.d());
            if (bound != null) {
                if (touchEvent.g() || touchEvent.e() == android.view.MotionEvent.ACTION_CANCEL) {
                    this.boundTouchAreas.remove(touchEvent.d());
                }
                final float[] local = bound.convertSceneToLocalCoordinates(x, y);
                return bound.a(touchEvent, local[0], local[1]);
            }
        }
        final d[] areas = this.touchAreas.toArray(new d[0]);
        for (int i = areas.length - 1; i >= 0; i--) {
            if (areas[i].contains(x, y)) {
                final float[] local = areas[i].convertSceneToLocalCoordinates(x, y);
                if (areas[i].a(touchEvent, local[0], local[1])) {
                    if (this.touchAreaBinding && touchEvent.f()) {
                        this.boundTouchAreas.put(touchEvent.d(), areas[i]);
                    }
                    return true;
                }
            }
        }
        return this.touchListener != null && this.touchListener.a(this, touchEvent);
    }

    /** Whether the child scene takes the touches alone. */
    public boolean hasModalTouchChildScene() {
        return this.childScene != null && this.childSceneModalTouch;
    }
}
