/*
 * Two GAME_SILVERARROW images 28 units apart, both given the constructor's visible flag. dim and
 * brighten pass 0.3 or 1.0 to b() on every child reached through f(i) for i below R(). Any child
 * attached later is affected too.
 */
package com.bellanor.runemover.hud;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class SilverArrows extends a_2 {

	// fields
	private org.andengine.c.f.a_2 leftArrow = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_SILVERARROW"), SceneManager.getInstance().getTextureManager());
	private org.andengine.c.f.a_2 rightArrow;
	
	public SilverArrows(float pX, float pY, boolean visible) {
		super(pX, pY);
		
		leftArrow.a(visible);
		leftArrow.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rightArrow = new org.andengine.c.f.a_2(28, 0, ResourceManager.getInstance().getRegion("GAME_SILVERARROW"), SceneManager.getInstance().getTextureManager());
		rightArrow.a(visible);
		rightArrow.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		a(leftArrow);
		a(rightArrow);
	}
	
	public void dim() {
		for (int i = 0; i < R(); i++) {
			f(i).b(0.3f);
		}
	}
	
	public void brighten() {
		for (int i = 0; i < R(); i++) {
			f(i).b(1.0f);
		}
	}

	@Override
	public void a() {
		leftArrow.S();
		leftArrow.a();
		rightArrow.S();
		rightArrow.a();
		
		super.a();
	}
	
	
}
