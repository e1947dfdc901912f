package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * A SmallBlock at half size, greyed like ScaledPlank. The five values go to the PhysicsObject
 * constructor as they come; an angle of 0 takes the path's angle.
 */
public class ScaledBlock extends PhysicsObject {

	public ScaledBlock(float x, float y, float width, float height, float angle) {
		super(x, y, width, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_SMALLBLOCK"));
	}
	
	@Override
	protected void createBody(final float angle) {
		// Scaled before the factory call so the body is built at the half size. Dynamic, with
		// the same fixture values as SmallBlock.
		k(0.5f);
		a(0.5f, 0.5f, 0.5f);
		FixtureDef blockDef = org.andengine.d.a.a.d.a(1f, 0f, 0.8f);

		body = org.andengine.d.a.a.d.a(world, this, BodyType.DynamicBody,
				blockDef);
		super.createBody(angle);
	}
	
}
