package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.bellanor.runemover.resources.ResourceManager;

/**
 * Esta clase representa una plancha de madera.
 */
public class ScaledPlank2 extends PhysicsObject {
	
	/**
	 * Constructor.
	 */
	public ScaledPlank2(float pX, float pY, float pWidth, float pScale) {
		super(pX, pY, pWidth, pScale, ResourceManager.getInstance().getRegion("GAME_PLANK"));
	}
	
	/**
	 * Crea el body asociado al sprite de esta plancha
	 */
	@Override
	protected void createBody(final float extraScale) {
		// Unlike Plank2, k(0.5f) and a(0.5f, 0.5f, 0.5f) are not undone after the body is built,
		// so both remain in effect.
		this.k(0.5f);
		a(0.5f, 0.5f, 0.5f);
    	body = org.andengine.d.a.a.d.a(world, this , BodyDef.BodyType.DynamicBody, bodyDef);
		super.createBody(extraScale);
	}
}
