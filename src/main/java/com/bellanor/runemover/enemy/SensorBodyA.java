/*
 * Zombie of type 4 with low-density sensor fixtures and a fixture offset of -2.4. Unlike
 * SensorBodyB, it also sets isDying while defining its fixtures.
 */
package com.bellanor.runemover.enemy;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class SensorBodyA extends Zombie {

	public SensorBodyA (final float mOffsetX, final float mOffsetY, final boolean locked) {
		super(mOffsetX, mOffsetY, 4, locked);
	}

	@Override
	protected void initFixtureDef() {
		fixtureDef = new FixtureDef();
		fixtureDef.density = 0.6f;
		fixtureDef.friction = 0.7f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.isSensor = true;
		fixtureOffset = -2.4f;
		isDying = true;
	}
}
