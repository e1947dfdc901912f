/*
 * A static stone with a five-point collision hull scaled from a 72-unit reference by n() and o().
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

public class SimpleStone extends PhysicsObject {

	/**
	 * The short form fixes the height at 3.
	 */
	public SimpleStone(float x, float y, float angle) {
		super(x, y, 3f, angle, 
				ResourceManager.getInstance().getRegion("GAME_SIMPLESTONE"));
	}
	
	public SimpleStone(float x, float y, float height, float angle) {
		super(x, y, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_SIMPLESTONE"));
	}	
	
	@Override
	protected void createBody(final float angle) {
		// With n() at 144 and o() at 72, scaleX is 2 and scaleY is 1, so the first point becomes
		// (-0.86458, 0.16176).
		float scaleX = n() / 72f;
        float scaleY = o() / 72f;
        
        Vector2[] physicsShape = new Vector2[] { 
                        new Vector2(-0.43229f * scaleX, 0.16176f * scaleY),
                        new Vector2(-0.41146f * scaleX, -0.17647f * scaleY),
                        new Vector2(-0.09375f * scaleX, -0.47794f * scaleY),
                        new Vector2(0.44792f * scaleX, -0.13235f * scaleY), 
                        new Vector2(0.37500f * scaleX, 0.34559f * scaleY) 
                        };
        
        // The hull goes in with the shared bodyDef. body must be set before super.createBody uses
        // it.
        body = org.andengine.d.a.a.d.a(world, this, physicsShape,
				BodyType.StaticBody,
				bodyDef);

		super.createBody(angle);
	}
	
}
