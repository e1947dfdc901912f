/*
 * A Crate built with the fixed value 18 that uses stone sounds and a denser fixtureDef, and reacts
 * to collision impacts. A hard enough hit plays one hit sound, and a harder one marks the stone
 * for destruction.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.bellanor.runemover.resources.ResourceManager;

import org.andengine.a.c.a_2;

public class BreakableStone extends Crate {
	
	public BreakableStone(float x, float y, float height, float angle) {
		super(x, y, height, angle, 18);
	}
	
	@Override
	protected void loadSounds() {
		// Fills the inherited woodSounds array with the stonebreak0, stonebreak1 and stonebreak2
		// sounds.
		woodSounds = new a_2[3];
		for (int i = 0; i < 3; i++) {
			woodSounds[i] = ResourceManager.getInstance().getSound("sfx/game/stonebreak"+i+".mp3");
			woodSounds[i].a(0.6f);
		}
		crateHitSound = ResourceManager.getInstance().getSound("sfx/game/stonehit.mp3");
		crateHitSound.a(0.8f);
	}
	
	@Override
	protected void linkUserData() {
		fixtureDef = org.andengine.d.a.a.d.a(3.0f, 0.0f, 1.0f, false,
				(short) 8, (short) 0x000F, (short) 0);
	}
	
	/**
	 * Both thresholds are strict. An impact of 0.65 plays the hit sound once, and only while not
	 * settled, but does not break the stone. An impact of 0.75 also stores the impulse and fixture
	 * and sets destroyPending, unless triggered is already set.
	 */
	public void setImpact(Fixture b, float impact) {
		if (!hitSoundPlayed && !settled && impact > 0.6f) {
			hitSoundPlayed = true;
			settled = false;
			ResourceManager.getInstance().playSound(crateHitSound);
		}
		if (impact > 0.7f && !triggered) {
			impulse = impact;
			impactFixture = b;
			destroyPending = true;
		}
	}
	
}
