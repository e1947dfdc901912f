/*
 * Base class for the level's physics props. Every constructor calls Platform, stores the start x,
 * fetches the world from the current GameScene2 and then calls createBody. Subclasses override
 * createBody to assign body and must end by calling this version, which links sprite and body
 * through a connector. Each update either counts a fade toward destroy after requestDestroy, or
 * replaces the collision filter once A_() is more than 2000 past the start. The camera check
 * sleeps and wakes the body as the object leaves and re-enters range.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.core.physics.PhysicsWorld;
import com.bellanor.runemover.menu.GameScene2;

public class PhysicsObject extends Platform {
	
	protected org.andengine.d.a.a.b connector;
	protected Body body;

	protected float contactForce;
	protected float fadeTimer;
	
	private boolean removed = false;
	
	/**
	 * Subclass createBody methods and the tuning helpers below change this before a body is built.
	 * Changes made after the body exists do not reach its fixtures.
	 */
	final FixtureDef bodyDef = org.andengine.d.a.a.d.a(0.3f, 0f, 0.5f);
	
	private float startX;
	
	private boolean destroyRequested;
	private boolean fading;
	
	protected PhysicsWorld world;
	/**
	 * True while the body is active. sleep() clears it and wake() sets it, so each transition is
	 * queued only once.
	 */
	private boolean asleep;
	
	public PhysicsObject(final float x, final float y, final float lowerX, final float upperX,
			final float height, final float angle,
			final org.andengine.opengl.c.d.b region) {
		super(x, y, lowerX, upperX, 0.0f, angle, height, region);
		
		contactForce = 0.00f;
		fadeTimer = 0.0f;
		
		startX = x;
		destroyRequested = false;
		fading = false;
		
		// world must be set before createBody, because every override builds its body there.
		// createBody runs during construction, before subclass field initializers and constructor
		// bodies.
		world = ((GameScene2) SceneManager.getInstance().getCurrentScene()).getWorld();
		createBody(angle);
	}
	
	public PhysicsObject(final float x, final float y, final float width,
			final float height, final float angle,
			final org.andengine.opengl.c.d.b region) {
		super(x, y, 1f, width, 0.0f, angle, height, region);
		
		contactForce = 0.00f;
		fadeTimer = 0.0f;
		
		startX = x;
		destroyRequested = false;
		fading = false;
		
		world = ((GameScene2) SceneManager.getInstance().getCurrentScene()).getWorld();
		createBody(angle);
	}
	
	public PhysicsObject(final float x, final float y, final float height,
			final float angle,
			final org.andengine.opengl.c.d.b region) {
		// This form passes -1 where the others pass height, and puts height in the slot the other
		// forms use for width or upper bound.
		super(x, y, 1f, height, 0.0f, angle, -1, region);
		asleep = true;
		contactForce = 0.00f;
		fadeTimer = 0.0f;
		
		startX = x;
		destroyRequested = false;
		fading = false;
		
		world = ((GameScene2) SceneManager.getInstance().getCurrentScene()).getWorld();
		createBody(angle);
	}
	
	protected void createBody(final float angle) {
		// body must already be assigned, because the connector, the transform and the user data
		// all use it.
		connector = new org.andengine.d.a.a.b(this, body);
		// Rotation is kept in degrees; 0.0175 converts it to radians.
		if (this.angle != 0) body.setTransform(body.getWorldCenter(), this.angle * 0.0175f);
		body.setUserData(this);
		world.addConnector(connector);
	}
	
	/**
	 * destroy relies on this to detach the connector that createBody registered.
	 */
	@Override
	public void restart() {
		world.removeConnector(connector);
	}
	
	public void sleep() {
		// The body change is queued, while the flag and g(true) take effect at once.
		world.postRunnable(new Runnable() {
			@Override
			public void run() {
				body.setActive(false);
				body.setAwake(false);
			}
		});
		asleep = false;
		g(true);
	}
	
	public void wake() {
		world.postRunnable(new Runnable() {
			@Override
			public void run() {
				body.setAwake(true);
				body.setActive(true);
			}
		});
		asleep = true;
		g(false);
	}
	
	// Culls the object while it is outside the camera and puts its body to sleep.
	@Override
	public boolean a(org.andengine.b.a.b camera) {
		// Out of range when camera.d() is below A_() or camera.c() is above A_() + n(). For
		// example, with A_() at 100 and n() at 50, a c() of 160 is out of range.
		if (camera.d() < A_() || camera.c() > A_() + n()) {
			if (asleep) sleep();
			return true;
		}
		if (!asleep) wake();
		return false;
	}
	
	protected void fade() {
		fading = true;
	}
	
	public void requestDestroy() {
		destroyRequested = true;
	}
	
	public void onStart() {
		
	}
	
	// Scales the density of bodyDef (0.3) for the bodies built from it afterwards.
	protected void setDensityScale(float scale) {
		// Always relative to 0.3, not to the current density, so a scale of 2 gives 0.6 even after
		// other changes.
		bodyDef.density = 0.3f * scale;
	}
	
	protected void setFixtureProperties(float restitution, float friction) {
		bodyDef.restitution = restitution;
		bodyDef.friction = friction;
	}
	
	protected void disableCollisions() {
		world.postRunnable(new Runnable() {
			@Override
			public void run() {
				Filter filterData = new Filter();
				filterData.categoryBits = 0x0004;
				// Every fixture gets category 0x0004 and mask 9, which is 0x0001 + 0x0008.
				filterData.maskBits = (short) (0x0001 + 0x0008); 
				for (int i = 0; i < body.getFixtureList().size; i++) {
					body.getFixtureList().get(i).setFilterData(filterData);
				}
			}
		});
	}
	
	@Override
	protected void a(final float dt) {
		super.a(dt);

		// A destroy request only takes effect here, on the next update.
		if (destroyRequested && !fading) {
			fade();
		}
		
		if (fading) { 
			fadeTimer += dt;
			// Strictly more than one second. With steps of 0.25, the fifth update (1.25) destroys,
			// not the fourth (1.0).
			if (fadeTimer > 1.0f) { 
				removed = true;
				destroy();
			}
		} else if (!removed && A_() > startX + 2000f) {
			removed = true;
			disableCollisions();
		}
		
	}
	
	/**
	 * Calls g(true) and then restart, which detaches the connector.
	 */
	public void destroy() {
		g(true);
		restart();
	}
	
}
