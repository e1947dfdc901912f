/*
 * A dynamic block built from its own fixture def rather than the shared bodyDef. It plays one of
 * three stone break sounds from onStart, at most once per 1500 ms.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.runemover.resources.ResourceManager;

import java.util.Random;

import org.andengine.a.c.a_2;

public class SmallBlock extends PhysicsObject {

	private long lastSoundTime;
	
	private Random random = new Random();
	private a_2[] breakSounds = new a_2[3];
	
	public SmallBlock(float x, float y, float height, float angle) {
		super(x, y, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_SMALLBLOCK"));
		for (int i = 0; i < 3; i++) {
			breakSounds[i] = ResourceManager.getInstance().getSound("sfx/game/stonebreak"+i+".mp3");
			breakSounds[i].a(0.6f);
		}
		// Starting at zero means the first onStart call plays a sound.
		lastSoundTime = 0L;
	}
	
	@Override
	protected void createBody(final float angle) {
		// A local def, so setDensityScale and setFixtureProperties have no effect on this block.
		FixtureDef blockDef = org.andengine.d.a.a.d.a(1f, 0f, 0.8f);

		body = org.andengine.d.a.a.d.a(world, this, BodyType.DynamicBody,
				blockDef);
		super.createBody(angle);
	}
	
	@Override
	public void onStart() {
		// Calls 1000 ms apart drop the second sound, and a third call at 1600 ms plays one.
		if (System.currentTimeMillis() - lastSoundTime > 1500) {
			lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(breakSounds[random.nextInt(3)]);
		}
	}
	
}
