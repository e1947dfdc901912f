/*
 * TripleStone is a fixed obstacle: a static seven-vertex polygon whose points are fractions of a
 * 72-unit reference, scaled by the sprite's width and height.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * Obstacle object
 *
 */
public class TripleStone extends PhysicsObject {
	public TripleStone(float _x, float _y, float _scale) {
		super(_x, _y, 5, _scale, ResourceManager.getInstance().getRegion("GAME_TRIPLESTONE"));
	}
	
	@Override
	protected void createBody(float density) {
		float sx = getWidth() / 72f;
		float sy = getHeight() / 72f;
		
		// For example, a 144 by 120 sprite gives sx = 2 and sy = 1.6667, so the first vertex
		// becomes (-0.92156, -0.18055).
		final Vector2[] VERTICES = {
			new Vector2(-0.46078f * sx, -0.10833f * sy),
			new Vector2(-0.05882f * sx, -0.44167f * sy),
			new Vector2( 0.39216f * sx, -0.30833f * sy),
			new Vector2( 0.49020f * sx,  0.05000f * sy),
			new Vector2( 0.33824f * sx,  0.45000f * sy),
			new Vector2(-0.34314f * sx,  0.45000f * sy),
			new Vector2(-0.49510f * sx,  0.26667f * sy)
		};
		
		body = org.andengine.d.a.a.d.a(world, this, VERTICES, BodyType.StaticBody, bodyDef);
		super.createBody(density);
	}
}
