/*
 * Loads the game's stone and comet sounds through ResourceManager and limits how often they play
 * by keeping timestamps. load must run before either play method, since the sound handles and the
 * Random are only set there.
 */
package com.bellanor.runemover.resources;

import java.util.Random;

public class SoundEffects {

	private org.andengine.a.c.a_2 stoneHitSound;
	private org.andengine.a.c.a_2 stoneBreakSounds[];
	
	private org.andengine.a.c.a_2 cometSound, cometSound2, cometSound3;
	
	private long lastHitTime, lastBreakTime, lastCometTime;
	
	private static int MAX_BREAK_SOUNDS = 3;
	
	private Random random;
	
	static SoundEffects instance = null;
	
	public static SoundEffects getInstance() {
		if(instance == null)
			instance = new SoundEffects();
		return instance;
	}
	
	public void load() {
		lastHitTime = 0;
		lastBreakTime = 0;
		stoneHitSound = ResourceManager.getInstance().getSound("sfx/game/stonehit.mp3");
		stoneBreakSounds = new org.andengine.a.c.a_2[MAX_BREAK_SOUNDS];
		// Loads three break sounds, stonebreak0 to stonebreak2, one per index.
		for(int i = 0; i < MAX_BREAK_SOUNDS; i++) {
			stoneBreakSounds[i] = ResourceManager.getInstance().getSound("sfx/game/stonebreak" + i + ".mp3");
		}
		
		cometSound = ResourceManager.getInstance().getSound("sfx/game/comet.mp3");
		cometSound2 = ResourceManager.getInstance().getSound("sfx/game/comet2.mp3");
		cometSound3 = ResourceManager.getInstance().getSound("sfx/game/comet3.mp3");
		
		random = new Random();
	}
	
	public void playStoneHit() {
		// Plays at most one stone hit per 1500 ms; calls inside that window are dropped, not
		// queued.
		if(System.currentTimeMillis() - lastHitTime > 1500) {
			lastHitTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(stoneHitSound);
		}
	}
	
	public void playComet() {
		// lastCometTime starts at 0 and load does not reset it, so the first call passes. After
		// that, one of three comet sounds is picked at random, at most once every 600 ms.
		if(System.currentTimeMillis() - lastCometTime > 600) {
			lastCometTime = System.currentTimeMillis();
			switch(random.nextInt(3)) {
			case 0:
				ResourceManager.getInstance().playSound(cometSound);
				break;
			case 1:
				ResourceManager.getInstance().playSound(cometSound2);
				break;
			case 2:
				ResourceManager.getInstance().playSound(cometSound3);
				break;
			}
		}
	}

}
