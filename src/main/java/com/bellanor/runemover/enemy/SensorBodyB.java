/*
 * Zombie of type 1 with sensor fixtures of density 0.6 and a fixture offset of -2.4, leaving
 * everything else to Zombie.
 */
package com.bellanor.runemover.enemy;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class SensorBodyB extends Zombie {
	public SensorBodyB (final float mOffsetX, final float mOffsetY, final boolean locked) {
		super(mOffsetX, mOffsetY, 1, locked);
	}
	
	@Override
	protected void initFixtureDef() {
		fixtureDef = new FixtureDef();
		fixtureDef.density = 0.6f;
		fixtureDef.friction = 0.7f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.isSensor = true;
		fixtureOffset = -2.4f;
	}
}
