/*
 * Zombie of type 3 whose fixtures are sensors and which creates no joints. The constructor builds
 * an ExplosionEffect through deactivateBodies. die() later hands the break-up work to world.a as a
 * Runnable, and that work calls createBaseBody to move and start the same explosion. a() advances
 * the explosion ahead of the base class on each call.
 */
package com.bellanor.runemover.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.runemover.effects.ExplosionEffect;
import com.bellanor.runemover.vehicle.Car;

public class DummyEnemy extends Zombie {
	
	private ExplosionEffect explosion;

	/**
	 * The explosion field stays null until deactivateBodies returns, and die(), a() and
	 * createBaseBody all dereference it.
	 */
	public DummyEnemy(float mOffsetX, float mOffsetY, boolean locked) {
		super(mOffsetX, mOffsetY, 3, locked);
		deactivateBodies();
	}

	@Override
	protected void initFixtureDef() {
		fixtureDef = new FixtureDef();
		fixtureDef.density = 1.5f;
		fixtureDef.friction = 0.75f;
		fixtureDef.restitution = 0.1f;
		// Box2D sensor fixtures report contacts but give no collision response.
		fixtureDef.isSensor = true;
		fixtureOffset = -3.5f;
	}
	
	/**
	 * Left empty, so this type builds no joints between its bodies.
	 */
	@Override
	protected void createJoints() {}
		
	@Override
	public void die() {
		// The dead flag makes repeat calls do nothing, so the break-up Runnable is queued at most
		// once.
		if (!dead) {
			walking = false;
			dead = true;
			baseBody.setActive(false);
			baseBody.setAwake(false);
			world.a(new Runnable() {
				@Override
				public void run() {
					torsoShape.T();
					moveBodies(baseBody.getWorldCenter().x, baseBody.getWorldCenter().y);
					detachBase();
					a(leftThighShape);
					a(rightArmShape);
					a(rightShinShape);
					a(rightFootShape);
					spineShape.d(false);
					a(headShape);
					a(pelvisShape);
					a(rightHandShape);
					a(leftArmShape);
					a(leftFootShape);
					a(explosion);
					activateBodies();
					
					// push the ragdoll along with a quarter of the car's velocity
					Vector2 selfVelocity = Car.getInstance().getVelocity().scl(1 / 4.0f);
					torso.applyLinearImpulse(selfVelocity, torso.getWorldCenter(), true);
					
					createBaseBody();
					// deathTime is stamped only after the explosion has been placed and started.
					deathTime = System.currentTimeMillis();
				}
			});
		}
	}
		
	/**
	 * Shifts the explosion to torsoShape's A_() less 67 and B_() less 50, then plays it.
	 */
	protected void createBaseBody() {
		explosion.b(torsoShape.A_() - 67, torsoShape.B_() - 50);
		explosion.play();
	}
	
	private void deactivateBodies() {
		// Uses the same minus 67 and minus 50 shift from spineShape that createBaseBody later
		// applies from torsoShape.
		explosion = new ExplosionEffect(spineShape.A_() - 67, spineShape.B_() - 50);
		explosion.k (0.05f);
		explosion.d(false);
	}
	
	@Override
	public void a() {
		// explosion is handled before the base class on every call.
		explosion.S();
		explosion.a();
		super.a();
	}
}
