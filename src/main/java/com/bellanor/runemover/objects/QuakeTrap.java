/*
 * Static trigger that plays a quake sound the first time onStart runs and, unless cancelShake was
 * called first, shakes the current scene.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.a.c.a_2;

public class QuakeTrap extends PhysicsObject {
	
	private boolean played = false;
	private a_2 quakeSound;
	private boolean enabled;

	public QuakeTrap(float pX, float pY) {
		super(pX, pY, 0, 0, ResourceManager.getInstance().getRegion("GAME_ONEPIXEL"));
		
		quakeSound = ResourceManager.getInstance().getSound("sfx/game/quake.mp3");
		quakeSound.a(0.4f);
		
		enabled = true;
	}
	
	@Override
	protected void createBody(float pPixelToMeter) {

		FixtureDef bodyDef = org.andengine.d.a.a.d.a(1, 0.1f, 1, true, (short) 8, (short) 15, (short) 0);

		// The body is created after j(200) and j(0) is restored once it exists, so only the
		// physics shape sees the 200 value.
		m(n());
		j(200);

		this.body = org.andengine.d.a.a.d.a(this.world, this, BodyDef.BodyType.StaticBody, bodyDef);
		
		// Both the first fixture and the body point back to this trap, so a lookup from either
		// reaches it.
		this.body.getFixtureList().get(0).setUserData(this);
		this.body.setUserData(this);

		j(0);

		super.createBody(pPixelToMeter);
	}

	@Override
	public void onStart() {
		// played makes this run once. Calling cancelShake afterwards cannot undo a shake already
		// started; calling it before still plays the sound but skips the shake.
		if (!played) {
			played = true;

			ResourceManager.getInstance().playSound(quakeSound);

			if (enabled) 
				SceneManager.getInstance().getCurrentScene().shake();
		}
	}
	
	public void cancelShake() {
		this.enabled = false;
	}

}
