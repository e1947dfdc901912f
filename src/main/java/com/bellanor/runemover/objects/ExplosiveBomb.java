/*
 * An explosion entity that waits until player.k() exceeds triggerDistance and then detonates once.
 * At that point it counts achievement progress, plays one of four explosion sounds at random and
 * runs a two-phase scale and alpha animation. At the same time it queues a physics task that
 * requests its own removal and pushes dynamic bodies inside a 10-by-10 box around it. The
 * triggered flag is the one-shot guard. The animation listener ends the effect by calling d(false)
 * and g(true).
 */
package com.bellanor.runemover.objects;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

import java.util.Random;

import org.andengine.a.c.a_2;
import org.andengine.c.b_2;

public class ExplosiveBomb extends PhysicsObject {
	
	private float triggerDistance;
	private boolean triggered;
	private float blastForce;
	
	private Random random;
	
	private a_2[] explosionSounds;
	
	public ExplosiveBomb(float x, float y, float height, float triggerDistance,
			float blastForce) {
		// The height passed up is 63 more than the one given, so a height of 100 becomes 163.
		super(x, y, height + 63f, 0.0f, 
				ResourceManager.getInstance().getRegion("GAME_EXPLOSION"));
		
		this.triggerDistance = triggerDistance;
		triggered = false;
		this.blastForce = blastForce;
		
		// Uses standard alpha blending: source alpha, and one minus source alpha.
		this.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Loads four variants, explosion0 to explosion3, which playRandomSound picks between by
		// index.
		explosionSounds = new a_2[4];
		for (int i = 0; i < 4; i++) {
			explosionSounds[i] = ResourceManager.getInstance().getSound(
					"sfx/game/explosion/explosion" + i + ".mp3");
		}
		
		random = new Random();
	}	
	
	@Override
	protected void createBody(final float angle) {
		FixtureDef bombDef = org.andengine.d.a.a.d
				.a(1f, 0.1f, 1f, true,
						(short) 8,
						(short) 0x000F,
						(short) 0);
		// k is called with 0.01 before the body is built from this entity and is not reset
		// afterwards, unlike in Skull, which puts it back to 1.0.
		k(0.01f);
		body = org.andengine.d.a.a.d.a(world, this, BodyType.StaticBody,
				bombDef);
		// Both the first fixture and the body carry this object as user data, so a contact on
		// either one leads back to the bomb.
		body.getFixtureList().get(0).setUserData(this);
		body.setUserData(this);
		
		
		super.createBody(angle);
	}
	
	@Override
	protected void a(final float dt) {
		super.a(dt);
		float location = player.k();
		// triggered makes detonation one-shot, so later frames past triggerDistance skip this
		// block.
		if (!triggered && location > triggerDistance) {
			triggered = true;
			// The removal request and the blast are queued together on the physics world, while
			// the visual detonation runs right away in this frame.
			world.postRunnable(new Runnable() {
				@Override
				public void run() {
					// requestDestroy only sets a flag. PhysicsObject's update then fades the
					// object and destroys it after more than one second, so the body still exists
					// when the blast query reads its center.
					requestDestroy();
					applyBlastForce();
				}
			});
			detonate();
		}
	}
	
	// Pushes nearby dynamic bodies away from the bomb and hits zombies in range.
	private void applyBlastForce() {
		// The query box spans 5 units each way from the world center, so a bomb at (20, 3)
		// searches from (15, -2) to (25, 8).
		float x1 = body.getWorldCenter().x - 5f;
		float y1 = body.getWorldCenter().y - 5f;
		float x2 = body.getWorldCenter().x + 5f;
		float y2 = body.getWorldCenter().y + 5f;
		
		// Lower bound on the squared distance, so a body at the bomb's center does not divide by
		// zero.
		final float minForceDistance = 0.1f;
		
		world.a(new QueryCallback() {
			
			@Override
			public boolean reportFixture(Fixture fixture) {
				Vector2 bombCenter = body.getWorldCenter();
				Body fixtureBody = fixture.getBody();
				// Cars are never pushed. Static bodies are ignored, and kinematic bodies are only
				// hit when their user data is a Zombie.
				if (fixtureBody.getType().equals(BodyType.DynamicBody) && !(fixtureBody.getUserData() instanceof Car)) {
					Vector2 fixtureCenter = fixtureBody.getWorldCenter();
					
					Vector2 force = new Vector2(0, 0);
					Vector2 displacementVector = fixtureCenter.sub(bombCenter);
					
					// len2 is read before nor, so distance is the squared length. A body 2 units
					// away gets blastForce / 4 along the unit direction.
					float distance = displacementVector.len2();
					Vector2 forceDirection = displacementVector.nor();
					
					// A squared distance of 0.05 is raised to 0.1, which gives a force of
					// blastForce * 10.
					if (distance < minForceDistance) distance = minForceDistance;
					
					fixtureBody.applyForceToCenter(force.add(forceDirection.scl(blastForce / distance)), true);
				} else if (fixtureBody.getType().equals(BodyType.KinematicBody)
						&& fixtureBody.getUserData() != null 
						&& fixtureBody.getUserData() instanceof Zombie) {
					((Zombie) fixtureBody.getUserData()).hit();
				}
				// Returning true keeps the query going, so every fixture in the box is visited.
				return true;
			}
			
		}, x1, y1,
				x2, y2);
	}
	
	public void detonate() {
		// Each detonation calls unlock(4). Once demolitionManCount is 3 or more, the achievement
		// is also reported asynchronously through the activity.
		Achievements.getInstance().unlock(4);
		if (Achievements.getInstance().demolitionManCount > 2) {
			SceneManager.getInstance().getActivity().reportAchievement4Async(true);
		}
		playRandomSound();
		d(true);
		// Flash the explosion: grow while fading, then shrink back; the listener hides it at the end.
		this.a(new org.andengine.c.a.r(new org.andengine.c.a.m(new org.andengine.c.a.q(0.1f, 0.05f, 1.5f), new org.andengine.c.a.a(0.1f,
				1.0f, 0.3f)), new org.andengine.c.a.m(new org.andengine.c.a.q(0.1f, 1.5f, 0.05f, listener),
						new org.andengine.c.a.a(0.1f, 0.3f, 1.0f))));
	}
	
	private void playRandomSound() {
		// nextInt(4) yields 0 to 3, matching the four loaded sounds.
		ResourceManager.getInstance().playSound(explosionSounds[random.nextInt(4)]);
	}
	
	/**
	 * Passed only to the second scale step, so onFinished follows the shrink phase. a forwards to
	 * onFinished and b forwards to onStarted, which does nothing.
	 */
	private org.andengine.c.a.h.a listener = new org.andengine.c.a.h.a() {
		@Override
		public void a(org.andengine.e.h.g pItem, Object pData) {
			onFinished((org.andengine.e.h.g<b_2>) pItem, (b_2) pData);
		}
		
		@Override
		public void b(org.andengine.e.h.g pItem, Object pData) {
			onStarted((org.andengine.e.h.g<b_2>) pItem, (b_2) pData);
		}
		
		private void onStarted(org.andengine.e.h.g<b_2> pItem, b_2 pModifier) {
			
		}
		
		private void onFinished(org.andengine.e.h.g<b_2> pItem, b_2 pModifier) {
			// Reverses the d(true) from detonate, then makes the same g(true) call that
			// PhysicsObject uses in sleep and destroy.
			d(false);
			g(true);
		}
	};
	
}
