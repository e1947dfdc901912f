/*
 * A plank object whose static body is built from the shared bodyDef without any tuning, then
 * linked by PhysicsObject.createBody.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

public class Plank extends PhysicsObject {
	
	public Plank(float x, float y, float height, float angle) {
		super(x, y, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_PLANK"));
	}
	
	@Override
	protected void createBody(final float angle) {
		// body must be assigned before super.createBody reads it.
		body = org.andengine.d.a.a.d.a(world, this, BodyType.StaticBody,
				bodyDef);

		super.createBody(angle);
	}
	
}
