/* Stand-in for the engine: a touch event, a point (in the coordinates of the scene it is given to) with an action and a pointer, and the MotionEvent it came from. */
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    private float x;
    private float y;
    private final int action;
    private final int pointerId;
    private final MotionEvent motionEvent;

    public a_2(final float x, final float y, final int action, final int pointerId, final MotionEvent motionEvent) {
        this.x = x;
        this.y = y;
        this.action = action;
        this.pointerId = pointerId;
        this.motionEvent = motionEvent;
    }

    /** Moves the point (to the coordinates of another scene). */
    public void set(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /** X. */
    public float b() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    /** The pointer id. */
    public int d() {
        return this.pointerId;
    }

    /** The action, as MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE or ACTION_CANCEL. */
    public int e() {
        return this.action;
    }

    /** Whether it is a down. */
    public boolean f() {
        return this.action == MotionEvent.ACTION_DOWN;
    }

    /** Whether it is an up. */
    public boolean g() {
        return this.action == MotionEvent.ACTION_UP;
    }

    /** Whether it is a move. */
    public boolean h() {
        return this.action == MotionEvent.ACTION_MOVE;
    }

    /** The MotionEvent it came from. */
    public MotionEvent i() {
        return this.motionEvent;
    }
}
