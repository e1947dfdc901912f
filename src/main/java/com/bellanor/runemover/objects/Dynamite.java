/*
 * Defines an object with a dynamic body made from the GAME_DINAMITE region.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.bellanor.runemover.resources.ResourceManager;

public class Dynamite extends PhysicsObject {
	
	private boolean armed = false;

	public Dynamite(float pX, float pY, float pScale) {
		super(pX, pY, pScale, 0, ResourceManager.getInstance().getRegion("GAME_DINAMITE"));
	}
	
	@Override
	protected void createBody(final float extraScale) {
		m(o());
		j(0.7f);
		armed = false;;
    	// The body is created between the j(0.7f) and j(1) calls, so it is built while that value
    	// is 0.7, and the value is set back to 1 afterwards.
    	body = org.andengine.d.a.a.d.a(world, this, BodyDef.BodyType.DynamicBody, bodyDef);
		super.createBody(extraScale);
		j(1);
	}
	
	@Override
	protected void fade() {
		super.fade();
	}
 
}
