/*
 * Tarp is a fixed obstacle: a static body built from a four-point outline. The outline's
 * coordinates are fractions of a 72-unit reference, scaled by the sprite's width and height.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * A fixed tarp.
 *
 */
public class Tarp extends PhysicsObject {
	public Tarp(float _x, float _y, float _scale) {
		super(_x, _y, 3, _scale, ResourceManager.getInstance().getRegion("GAME_TARP"));
	}
	
	@Override
	protected void createBody(float density) {
		float sx = getWidth() / 72f;
		float sy = getHeight() / 72f;
		
		// With a 144-wide sprite, sx = 2 and the outline's x range runs from -1.0 to 0.97297.
		final Vector2[] VERTICES = {
			new Vector2(-0.23874f * sx, -0.23611f * sy),
			new Vector2( 0.05405f * sx, -0.50000f * sy),
			new Vector2( 0.48649f * sx,  0.50000f * sy),
			new Vector2(-0.50000f * sx,  0.50000f * sy)
		};

		body = org.andengine.d.a.a.d.a(world, this, VERTICES, BodyType.StaticBody, bodyDef);
		super.createBody(density);
	}
}
