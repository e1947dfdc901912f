/*
 * Tracks a fuel amount, moves a smoke sprite to show it and fires car flash effects as it drains.
 * setLevel stores twice the given value, and consume removes 0.5 per call and returns what
 * remains. Both pass 195 minus half the stored amount to smoke.g(...).
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

public class FuelGauge extends a_2 {
	private org.andengine.c.c.d background;
	public final org.andengine.c.f.a_2 bulbTop;
	public final org.andengine.c.f.a_2 bulbBottom;
	private org.andengine.c.f.a_2 smoke;
	private float level = 0;
	
	public FuelGauge(float x, float y) {
		super(x, y);
		
		background = new org.andengine.c.c.d(29, 0, 29, 200, SceneManager.getInstance().getTextureManager());
		background.b(0.7f);
		background.c(2.0f);
		background.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		a(background);
		
		// Unlike background and smoke, the two public bulbs are not passed to this entity's
		// a(...), and their coordinates add the gauge's own x and y.
		bulbTop = new org.andengine.c.f.a_2(
				x + 0, 
				y - 76, 
				ResourceManager.getInstance().getRegion(
						"GAME_BULB"), 
				SceneManager.getInstance().getTextureManager());
		
		bulbTop.k(0.8f);
		
		bulbBottom = new org.andengine.c.f.a_2(
				x + 0, 
				205 + y, 
				ResourceManager.getInstance().getRegion(
						"GAME_BULB"), 
				SceneManager.getInstance().getTextureManager());
		
		bulbBottom.k(0.8f);
		bulbBottom.b(true);
		
		smoke = new org.andengine.c.f.a_2(
				19, 
				-10, 
				ResourceManager.getInstance().getRegion(
						"MAP_SMOKE"), 
				SceneManager.getInstance().getTextureManager());
		
		smoke.k(2);
		smoke.b(0.9f);
		smoke.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		a(smoke);
	}
	
	public void setLevel(float value) {
		// Because level is value * 2, smoke.g receives 195 - value; setLevel(10) stores 20 and
		// passes 185.
		this.level = value * 2;
		smoke.g(195 - level / 2);
	}
	
	public float consume() {
		// Once level is at or below 0, calls return 0 without moving the smoke or repeating the
		// effect.
		if (level <= 0)
			return 0;
		
		level -= 0.5f;
		smoke.g(195 - level / 2);
		
		// Checked after the decrement with exact equality. Starting from setLevel(10), level
		// reaches 16 after 8 calls, 8 after 24 and 0 after 40.
		if (level <= 0) {
			Car.getInstance().playFlashFade();
		}
		else
		if (level == 8) {
			Car.getInstance().playFlashWithSound();
		}
		else
		if (level == 16) {
			Car.getInstance().playFlashWithSoundAlt();
		}
		
		return level;
	}

	@Override
	public void a() {
		super.a();
		background.S();
		background.a();
		smoke.S();
		smoke.a();
		bulbTop.S();
		bulbTop.a();
		bulbBottom.S();
		bulbBottom.a();
	}
}
