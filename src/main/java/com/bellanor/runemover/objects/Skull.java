/*
 * A dynamic skull body that plays one of two bone sounds from onStart, at most once per 1000 ms.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

import java.util.Random;

import org.andengine.a.c.a_2;

public class Skull extends PhysicsObject {
	
	private long lastSoundTime;
	
	private Random random = new Random();
	private a_2[] boneSounds = new a_2[2];

	public Skull(float x, float y, float height, float angle) {
		super(x, y, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_SKULL"));
		boneSounds[0] = ResourceManager.getInstance().getSound("sfx/game/bones1.mp3");
		boneSounds[1] = ResourceManager.getInstance().getSound("sfx/game/bones2.mp3");
	}
	
	@Override
	protected void createBody(final float angle) {
		// k is 0.8 only while the body is built from the entity, and is then set back to 1.0.
		k(0.8f);
		body = org.andengine.d.a.a.d.b(world, this, BodyType.DynamicBody,
				bodyDef);
		k(1.0f);
		super.createBody(angle);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// lastSoundTime starts at 0, so the first call plays a sound. A call 600 ms after a sound
		// is skipped.
		if (System.currentTimeMillis() - lastSoundTime > 1000) {
			lastSoundTime = System.currentTimeMillis(); 
			ResourceManager.getInstance().playSound(boneSounds[random.nextInt(2)]);
		}
	}
	
}
