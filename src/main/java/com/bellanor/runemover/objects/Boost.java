/*
 * Boost is a static pickup whose body and first fixture both carry this object as user data, so
 * contact handling can find the Boost from either. Its first onStart asks the Car singleton to
 * boost. The activated flag turns every later call into a no-op.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.vehicle.Car;

/**
 * Gives the car some boost
 *
 */
public class Boost extends PhysicsObject {
	
	private boolean activated;
	
	public Boost(float _x, float _y, float _angle, float _scale) {
		super(_x, _y, _angle, _scale, ResourceManager.getInstance().getRegion("GAME_BOOST"));
		activated = false;
	}
	
	@Override
	protected void createBody(float density) {
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1, 0.1f, 1, true, (short)8, (short)15, (short)0);
		setFixtureProperties(0.1f, 10);
		body = org.andengine.d.a.a.d.a(world, this, BodyType.StaticBody, fixtureDef);
		(body.getFixtureList().get(0)).setUserData(this);
		body.setUserData(this);
		setScale(1);
		super.createBody(density);
	}
	
	@Override
	public void onStart() {
		// Nothing in this class resets activated, so each Boost triggers the car at most once.
		if(!activated) {
			activated = true;
			Car.getInstance().boost();
		}
	}
}
