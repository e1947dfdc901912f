/*
 * A layer with the shared light, tent, car and obelisk sprites plus six zombie sprites, two hands
 * and two texts. Every object is also put in sprites, so the a() override can loop over that list
 * calling S() and a() on each, then clear it and call super.a(). Because the list is cleared, a
 * second a() call skips the loop and only reaches super.a().
 */
package com.bellanor.runemover.intro;

import java.util.ArrayList;

import android.opengl.GLES20;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ZombieIntroScene extends IntroLayer {
	/**
	 * The element type is the a_2 imported from org.andengine.c; the sprites below are written as
	 * org.andengine.c.f.a_2 in full so they do not clash with that simple name, and adding them
	 * and the b_2 texts here requires both to be subtypes of it.
	 */
	private ArrayList<a_2> sprites;
	
	public ZombieIntroScene(float x, float y, float width, float height) { 
		super(x, y, width, height);
		
		a(org.andengine.e.d.a.b_3);
		
		sprites = new ArrayList<a_2>();
		
		org.andengine.c.f.a_2 lightSprite = new org.andengine.c.f.a_2(1100, 80, ResourceManager.getInstance().getRegion("INTRO_LIGHT"), SceneManager.getInstance().getTextureManager());
		sprites.add(lightSprite);
		
		// lightLeftSprite goes into sprites at once but is attached only after both lights are
		// configured, so list order and attach order differ.
		org.andengine.c.f.a_2 lightLeftSprite = new org.andengine.c.f.a_2(300, 80, ResourceManager.getInstance().getRegion("INTRO_LIGHT"), SceneManager.getInstance().getTextureManager());
		sprites.add(lightLeftSprite);
		lightSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		lightSprite.b(0.8f);
		lightLeftSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		lightLeftSprite.b(0.8f);
		lightSprite.k(16);
		lightLeftSprite.k(16);
		a(lightLeftSprite);
		a(lightSprite);
		
		org.andengine.c.f.a_2 tentSprite = new org.andengine.c.f.a_2(1150, 263, ResourceManager.getInstance().getRegion("INTRO_TENT"), SceneManager.getInstance().getTextureManager());
		a(tentSprite);
		sprites.add(tentSprite);
		
		org.andengine.c.f.a_2 carSprite = new org.andengine.c.f.a_2(970, 288, ResourceManager.getInstance().getRegion("INTRO_CAR"), SceneManager.getInstance().getTextureManager());
		a(carSprite);
		sprites.add(carSprite);

		org.andengine.c.f.a_2 obeliskSprite = new org.andengine.c.f.a_2(300, 210, ResourceManager.getInstance().getRegion("INTRO_OBELISK"), SceneManager.getInstance().getTextureManager());
		a(obeliskSprite);
		sprites.add(obeliskSprite);
		
		// Zombies sit at x 380, 420, 470, 490, 510 and 590; the two at 420 and 470 take k(0.7f)
		// and y 290, while the rest have y 280 and no k call.
		org.andengine.c.f.a_2 zombieSprite1 = new org.andengine.c.f.a_2(380, 280, ResourceManager.getInstance().getRegion("INTRO_ZOMBIE"), SceneManager.getInstance().getTextureManager());
		a(zombieSprite1);
		sprites.add(zombieSprite1);
		
		org.andengine.c.f.a_2 zombieSprite2 = new org.andengine.c.f.a_2(420, 290, ResourceManager.getInstance().getRegion("INTRO_ZOMBIE"), SceneManager.getInstance().getTextureManager());
		zombieSprite2.k(0.7f);
		a(zombieSprite2);
		sprites.add(zombieSprite2);
		
		org.andengine.c.f.a_2 zombieSprite3 = new org.andengine.c.f.a_2(470, 290, ResourceManager.getInstance().getRegion("INTRO_ZOMBIE"), SceneManager.getInstance().getTextureManager());
		zombieSprite3.k(0.7f);
		a(zombieSprite3);
		sprites.add(zombieSprite3);
		
		org.andengine.c.f.a_2 zombieSprite4 = new org.andengine.c.f.a_2(490, 280, ResourceManager.getInstance().getRegion("INTRO_ZOMBIE"), SceneManager.getInstance().getTextureManager());
		a(zombieSprite4);
		sprites.add(zombieSprite4);
		
		org.andengine.c.f.a_2 zombieSprite5 = new org.andengine.c.f.a_2(510, 280, ResourceManager.getInstance().getRegion("INTRO_ZOMBIE"), SceneManager.getInstance().getTextureManager());
		a(zombieSprite5);
		sprites.add(zombieSprite5);
		
		org.andengine.c.f.a_2 zombieSprite6 = new org.andengine.c.f.a_2(590, 280, ResourceManager.getInstance().getRegion("INTRO_ZOMBIE"), SceneManager.getInstance().getTextureManager());
		a(zombieSprite6);
		sprites.add(zombieSprite6);
		
		org.andengine.c.f.a_2 handSprite1 = new org.andengine.c.f.a_2(450, 304, ResourceManager.getInstance().getRegion("INTRO_HAND"), SceneManager.getInstance().getTextureManager());
		a(handSprite1);
		sprites.add(handSprite1);
		
		org.andengine.c.f.a_2 handSprite2 = new org.andengine.c.f.a_2(570, 300, ResourceManager.getInstance().getRegion("INTRO_HAND"), SceneManager.getInstance().getTextureManager());
		// Only handSprite2 gets b(true); otherwise the two hands share a region and differ only in
		// position, (450, 304) against (570, 300).
		handSprite2.b(true);
		a(handSprite2);
		sprites.add(handSprite2);
		
		b_2 curseText = new b_2(1080, 215, ResourceManager.getInstance().getFont(), "$#%&!!", SceneManager.getInstance().getTextureManager());
		curseText.k(0.5f);
		a(curseText);
		sprites.add(curseText);
		
		b_2 raaahText = new b_2(450, 180, ResourceManager.getInstance().getFont(), "RAAAAA!", SceneManager.getInstance().getTextureManager());
		raaahText.k(0.45f);
		raaahText.h(-35.0f);
		a(raaahText);
		sprites.add(raaahText);
	}

	@Override
	public void a() {
		// Index loop over the list, which holds every object attached in the constructor, 15 in
		// all.
		for(int i = 0; i < sprites.size(); i++) {
			sprites.get(i).S();
			sprites.get(i).a();
		}
		sprites.clear();
		super.a();
	}
}
