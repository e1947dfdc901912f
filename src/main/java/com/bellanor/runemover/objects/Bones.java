/*
 * Bones is a physics obstacle that is built as a dynamic body under a halved density scale. When
 * onStart fires, it plays one of two preloaded bone sounds chosen at random. lastSoundTime
 * throttles these sounds so that a new one plays only when more than 1000 ms have passed since the
 * last. The constructor fills both sound slots before any onStart call can read them.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

import java.util.Random;

import org.andengine.a.c.a_2;

/**
 * Dynamic bones that play one of two sounds, at most once a second
 *
 */
public class Bones extends PhysicsObject {
	/**
	 * Starts at 0, so the first onStart passes the 1000 ms check.
	 */
	private long lastSoundTime;
	
	private Random random;
	private a_2 sounds[];
		
	public Bones(float _x, float _y, float _angle, float _scale) {
		super(_x, _y, _angle, _scale, ResourceManager.getInstance().getRegion("GAME_BONE"));
		
		random = new Random();
		sounds = new a_2[2];
		sounds[0] = ResourceManager.getInstance().getSound("sfx/game/bones1.mp3");
		sounds[1] = ResourceManager.getInstance().getSound("sfx/game/bones2.mp3");
	}
	
	@Override
	protected void createBody(float density) {
		// The density scale is 0.5 only around the factory call and goes back to 1 before
		// super.createBody runs.
		setDensityScale(0.5f);
		body = org.andengine.d.a.a.d.a(world, this, BodyType.DynamicBody, bodyDef);
		setDensityScale(1);
		super.createBody(density);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The check is strictly greater than 1000: a call exactly 1000 ms after the last sound is
		// skipped, and one at 1001 ms plays.
		if(System.currentTimeMillis() - lastSoundTime > 1000) {
			lastSoundTime = System.currentTimeMillis();
			// nextInt(2) returns 0 or 1, matching the two sound slots.
			int i = random.nextInt(2);
			ResourceManager.getInstance().playSound(sounds[i]);
		}
	}
}
