/*
 * Drives a Box2D world on fixed time steps, then updates its own PhysicsConnectorList after the
 * inherited f.a_ call, so connectors copy positions from the finished step. a() clears the
 * connectors after the inherited reset, while p_ runs the connectors' p_ before the inherited one.
 */
package com.bellanor.runemover.core.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.d.a.a.a_2;

public class PhysicsWorld extends a_2 {

	public PhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pStepsPerSecond, pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
	}

	int stepsLeft;

	protected final PhysicsConnectorList connectors = new PhysicsConnectorList();

	/**
	 * Runs exactly one step of length dt, with no accumulation and no step cap.
	 */
	public void step(final float dt, int velocityIterations, int positionIterations) {
		this.h.step(dt, velocityIterations, positionIterations);

		this.f.a_(dt);

		this.connectors.a_(dt);
	}
	
	public void postRunnable(final Runnable pRunnable) {
		this.g.a(pRunnable);
	}

	public void addConnector(final PhysicsConnector physicsConnectors) {
		this.connectors.add(physicsConnectors);
	}

	public void removeConnector(final PhysicsConnector physicsConnector) {
		this.connectors.remove(physicsConnector);
	}

	/**
	 * This overload goes to the inherited a(), not to the connectors list.
	 */
	public void addConnector(final org.andengine.d.a.a.b physicsConnector) {
		this.a(physicsConnector);
	}

	public void removeConnector(final org.andengine.d.a.a.b physicsConnector) {
		this.b(physicsConnector);
	}

	@Override
	public void a() {
		super.a();
		this.connectors.clear();
	}

	@Override
	public void a_(float pSecondsElapsed) {
		this.g.a_(pSecondsElapsed);

		this.e += pSecondsElapsed;

		int velocityIterations = this.i;
		int positionIterations = this.j;
		final World world = h;
		
		final float stepLength = this.c;
		
		// stepsLeft caps the steps in one call and leftover time carries over: with a step length
		// of 0.02 and 0.05 built up, two steps run and 0.01 stays, while a cap of one leaves 0.03.
		stepsLeft = this.d;
		
		// fixed time steps, at most the configured number per update
		while(this.e >= stepLength && stepsLeft > 0) {
			world.step(stepLength, velocityIterations, positionIterations);
			this.e -= stepLength;
			
			stepsLeft--;
		}

		this.f.a_(pSecondsElapsed);

		this.connectors.a_(pSecondsElapsed);
	}

	@Override
	public void p_() {
		this.connectors.p_();
		super.p_();
	}
}
