/* Stand-in for the engine: the fixed-step physics world over a Box2D World. */
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * As an update handler it runs the posted runnables, steps the World at its step rate (at most a number of steps per
 * update, carrying the rest of the time over), then updates its physics connectors.
 */
public class a_2 implements org.andengine.b.b.d {
    static {
        GdxNativesLoader.load();
        Box2D.init();
    }

    /** Step length in seconds. */
    protected final float c;
    /** Most steps per update. */
    protected final int d;
    /** Time not yet stepped, in seconds. */
    protected float e;
    protected final org.andengine.d.a.a.c f = new org.andengine.d.a.a.c();
    protected final org.andengine.d.a.a.e g = new org.andengine.d.a.a.e();
    protected final World h;
    protected int i;
    protected int j;

    public a_2(final int stepsPerSecond, final Vector2 gravity, final boolean allowSleep, final int velocityIterations, final int positionIterations) {
        this.c = 1.0f / stepsPerSecond;
        this.d = stepsPerSecond;
        this.h = new World(gravity, allowSleep);
        this.i = velocityIterations;
        this.j = positionIterations;
    }

    @Override
    public void a_(final float secondsElapsed) {
        this.g.a_(secondsElapsed);
        this.e += secondsElapsed;
        for (int steps = this.d; this.e >= this.c && steps > 0; steps--) {
            this.h.step(this.c, this.i, this.j);
            this.e -= this.c;
        }
        this.f.a_(secondsElapsed);
    }

    @Override
    public void p_() {
        this.e = 0;
        this.f.p_();
        this.g.p_();
    }

    /** Unregisters every physics connector. */
    public void a() {
        this.f.clear();
    }

    /** Sets warm starting. */
    public void a(final boolean warmStarting) {
        this.h.setWarmStarting(warmStarting);
    }

    /** Runs a runnable on the next update, before the step. */
    public void a(final Runnable runnable) {
        this.g.a(runnable);
    }

    public void a(final b connector) {
        this.f.add(connector);
    }

    public void b(final b connector) {
        this.f.remove(connector);
    }

    public Joint a(final JointDef jointDef) {
        return this.h.createJoint(jointDef);
    }

    public void a(final Joint joint) {
        this.h.destroyJoint(joint);
    }

    public void a(final Body body) {
        this.h.destroyBody(body);
    }

    public void a(final ContactListener contactListener) {
        this.h.setContactListener(contactListener);
    }

    public void a(final QueryCallback callback, final float lowerX, final float lowerY, final float upperX, final float upperY) {
        this.h.QueryAABB(callback, lowerX, lowerY, upperX, upperY);
    }

    /** Clears the forces on the bodies. */
    public void c() {
        this.h.clearForces();
    }

    /** Disposes of the Box2D World. */
    public void d() {
        this.h.dispose();
    }

    /** The bodies. */
    public Array<Body> e() {
        final Array<Body> bodies = new Array<Body>();
        this.h.getBodies(bodies);
        return bodies;
    }

    /** The joints. */
    public Array<Joint> f() {
        final Array<Joint> joints = new Array<Joint>();
        this.h.getJoints(joints);
        return joints;
    }
}
