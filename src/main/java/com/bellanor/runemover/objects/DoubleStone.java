/*
 * Defines a static stone obstacle whose collision shape is a five-vertex polygon, built in
 * createBody from fixed fractions scaled by the values of n() and o().
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import com.bellanor.runemover.resources.ResourceManager;

/**
 * Esta clase representa una piedra doble como obstáculo estático.
 */
public class DoubleStone extends PhysicsObject {

	public DoubleStone(float pX, float pY, float pScale, float pAngle) {
		super(pX, pY, pAngle, pScale, ResourceManager.getInstance().getRegion("GAME_DOUBLESTONE"));
	}
	
	@Override
	protected void createBody(final float extraScale) {
		// Ratio vertices/pixeles
		float w = n()/72;
		// w and h are n() and o() divided by 72, and each vertex multiplies its fractions by them;
		// if n() returns 144, w is 2 and the first vertex x is -0.51531*2 = -1.03062.
		float h = o()/72;
		// Vertices relativos
		Vector2[] vrtx = new Vector2[]{ new Vector2(-0.51531f*w, 0.18478f*h),
		        				   		new Vector2(-0.5102f*w, -0.15217f*h),
		        				   		new Vector2(0.08163f*w, -0.52174f*h),
		        				   		new Vector2(0.46429f*w, 0.3913f*h),
		        				   		new Vector2(w*-0.43367f, h*0.43478f) };
    	body = org.andengine.d.a.a.d.a(world, this , vrtx, BodyDef.BodyType.StaticBody, bodyDef);
		super.createBody(extraScale);
	}

}
