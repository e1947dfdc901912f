/*
 * A static rock whose collision shape is a three-point hull scaled from a 72-unit reference by n()
 * and o(). The red rock types scale by p() and q() instead.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

public class JumpRock extends PhysicsObject {

	public JumpRock(float x, float y, float height, float angle) {
		super(x, y, height, angle,
				ResourceManager.getInstance().getRegion("GAME_ROCKJUMP"));
	}	
	
	@Override
	protected void createBody(final float angle) {
		// With n() at 72 the scale is 1 and the listed fractions are used unchanged. At 36, every
		// x is halved.
		float scaleX = n() / 72f;
        float scaleY = o() / 72f;
        
        Vector2[] physicsShape = new Vector2[] { new Vector2(-0.47333f * scaleX, -0.20635f * scaleY),
                        new Vector2(0.40667f * scaleX, -0.53968f * scaleY), 
                        new Vector2(0.47333f * scaleX, -0.06349f * scaleY) };
        
        body = org.andengine.d.a.a.d.a(world, this, physicsShape,
				BodyType.StaticBody,
				bodyDef);

		super.createBody(angle);
	}
	
}
