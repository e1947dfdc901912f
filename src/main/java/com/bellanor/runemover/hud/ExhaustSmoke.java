/*
 * Draws a trail line and a smoke sprite whose placement follows a progress value, scaled by a
 * divisor picked from the current level when the entity is built.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

public class ExhaustSmoke extends a_2 {
	private org.andengine.c.c.d trail;
	private org.andengine.c.f.a_2 smokeSprite;
	private float maxDistance;
	
	public ExhaustSmoke(float x, float y) {
		super(x, y);
		
		// Negative levels use 40; levels 10, 11 and 12 use 60, 80 and 100; every other level uses
		// 120.
		if (GameProgress.getInstance().getLevel() < 0) {
			maxDistance = 40;
		}
		else 
			if (GameProgress.getInstance().getLevel() == 10) {
				maxDistance = 60;
			}
			else 
				if (GameProgress.getInstance().getLevel() == 11) {
					maxDistance = 80;
				}
				else 
					if (GameProgress.getInstance().getLevel() == 12) {
						maxDistance = 100;
					}
					else {
						maxDistance = 120;
					}
		
		trail = new org.andengine.c.c.d(0, 0, 500, 0, SceneManager.getInstance().getTextureManager());
		trail.b(0.7f);
		trail.c(2.0f);
		trail.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		a(trail);
		
		smokeSprite = new org.andengine.c.f.a_2(
				-10,
				-10, 
				ResourceManager.getInstance().getRegion(
						"MAP_SMOKE"), 
				SceneManager.getInstance().getTextureManager());

		smokeSprite.k(2);
		smokeSprite.b(0.9f);
		smokeSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		a(smokeSprite);
	}
	
	public void setProgress(float progress) {
		// Divides progress by maxDistance and subtracts 10, matching the sprite's starting -10. At
		// level 11, progress 800 gives 800 / 80 - 10 = 0, and progress 0 gives -10.
		smokeSprite.f(progress / maxDistance - 10);
	}
	

	@Override
	public void a() {
		trail.S();
		trail.a();
		smokeSprite.S();
		smokeSprite.a();
		
		super.a();
	}
}
