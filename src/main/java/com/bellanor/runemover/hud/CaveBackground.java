/*
 * Builds a horizontal row of ten rock objects. Each uses a randomly chosen CAVE_ROCK region and is
 * placed at a running offset that grows by a width fixed for that variant. getOffset reports where
 * the row ends. The override of a() runs S() and a() on every rock, then the superclass's a().
 */
package com.bellanor.runemover.hud;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.f.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class CaveBackground extends org.andengine.c.f.a.c {

	private int index = 0;
	/**
	 * X position for the next rock. After three rocks of variants 0, 1 and 2 it is 330 + 345 + 345
	 * = 1020.
	 */
	private float offset = 0;
	
	private ArrayList<a_2> rocks = new ArrayList<a_2>();
	
	private Random random = new Random();
	
	public CaveBackground(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().getTexture("CITY"), 10, SceneManager.getInstance().getTextureManager());
		
		for (int i = 0; i < 10; i++) {
			addRock();
		}
	}
	
	private void addRock() {
		// nextInt(3) gives 0, 1 or 2. This matches the three switch cases and the region name
		// suffix, so index 2 selects "CAVE_ROCK2".
		index = random.nextInt(3);
		final a_2 rock = new a_2(offset, 0, ResourceManager.getInstance().getRegion("CAVE_ROCK" + index), SceneManager.getInstance().getTextureManager());
		b(rock);
		rocks.add(rock);
		
		// Ten rocks span between 3300 (all variant 0) and 3450 (no variant 0), and getOffset
		// returns that span.
		switch(index) { 
			case 0: // 330
				offset += 330;
				break;
			case 1: // 345
				offset += 345;
				break;
			case 2: // 345
				offset += 345;
				break;
		}
	}
	
	public float getOffset() {
		return offset;
	}
	
	@Override
	public void a() {
		for (int i = 0; i < rocks.size(); i++) {
			rocks.get(i).S();
			rocks.get(i).a();
		}
		
		// Clearing the list after the loop means a second call finds no rocks to process again.
		rocks.clear();
		
		super.a();
	}

}
