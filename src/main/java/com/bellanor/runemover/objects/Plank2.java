package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.bellanor.runemover.resources.ResourceManager;

/**
 * Esta clase representa una plancha de madera.
 */
public class Plank2 extends PhysicsObject {
	
	/**
	 * Constructor.
	 */
	public Plank2(float pX, float pY, float pWidth, float pScale) {
		super(pX, pY, pWidth, pScale, ResourceManager.getInstance().getRegion("GAME_PLANK"));
	}
	
	/**
	 * Crea el body asociado al sprite de esta plancha
	 */
	@Override
	protected void createBody(final float extraScale) {
    	// Dynamic, so the plank falls and reacts to impacts. Its shape comes from the sprite
    	// itself, using the shared bodyDef.
    	body = org.andengine.d.a.a.d.a(world, this , BodyDef.BodyType.DynamicBody, bodyDef);
		super.createBody(extraScale);
	}

}
