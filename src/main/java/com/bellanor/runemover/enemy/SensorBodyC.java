/*
 * Zombie of type 2 with the same fixture values as SensorBodyB, except for a fixture offset of
 * -2.8 instead of -2.4.
 */
package com.bellanor.runemover.enemy;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class SensorBodyC extends Zombie {
	public SensorBodyC (final float mOffsetX, final float mOffsetY, final boolean locked) {
		super(mOffsetX, mOffsetY, 2, locked);
	}
	
	@Override
	protected void initFixtureDef() {
		fixtureDef = new FixtureDef();
		fixtureDef.density = 0.6f;
		fixtureDef.friction = 0.7f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.isSensor = true;
		fixtureOffset = -2.8f;
	}
}
