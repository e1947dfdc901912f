/*
 * Uses the same plank region as Plank, but calls k(0.5f) and a(0.5f, 0.5f, 0.5f) on the entity
 * before its static body is built.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

public class ScaledPlank extends PhysicsObject {
	
	public ScaledPlank(float x, float y, float height, float angle) {
		super(x, y, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_PLANK"));
	}
	
	@Override
	protected void createBody(final float angle) {
		// These run before the body is built, so the build sees the changed entity.
		k(0.5f);
		a(0.5f, 0.5f, 0.5f);
		body = org.andengine.d.a.a.d.a(world, this, BodyType.StaticBody,
				bodyDef);

		super.createBody(angle);
	}
	
}
