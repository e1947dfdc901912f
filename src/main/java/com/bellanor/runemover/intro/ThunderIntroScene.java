/*
 * A layer with two light sprites at x 300 and 1100, the shared tent and car sprites, a thunder and
 * an obelisk sprite and a "WHAT THE..." text; its a() override calls S() and a() on all seven
 * fields, then super.a().
 */
package com.bellanor.runemover.intro;

import android.opengl.GLES20;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ThunderIntroScene extends IntroLayer {
	private a_2 tentSprite;
	private a_2 carSprite;
	private a_2 lightRightSprite;
	private a_2 lightLeftSprite;
	private a_2 thunderSprite;
	private a_2 obeliskSprite;
	private b_2 whatTheText;
	
	public ThunderIntroScene(float x, float y, float width, float height) { 
		super(x, y, width, height);
		
		a(org.andengine.e.d.a.b_3);
		
		// Both lights use one region and the same settings and differ only in x, so they are
		// configured side by side.
		lightRightSprite = new a_2(1100, 80, ResourceManager.getInstance().getRegion("INTRO_LIGHT"), SceneManager.getInstance().getTextureManager());
		lightLeftSprite = new a_2(300, 80, ResourceManager.getInstance().getRegion("INTRO_LIGHT"), SceneManager.getInstance().getTextureManager());
		lightRightSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		lightRightSprite.b(0.8f);
		lightLeftSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		lightLeftSprite.b(0.8f);
		lightRightSprite.k(16);
		lightLeftSprite.k(16);
		a(lightLeftSprite);
		a(lightRightSprite);
		
		tentSprite = new a_2(1150, 263, ResourceManager.getInstance().getRegion("INTRO_TENT"), SceneManager.getInstance().getTextureManager());
		a(tentSprite);
		
		carSprite = new a_2(970, 288, ResourceManager.getInstance().getRegion("INTRO_CAR"), SceneManager.getInstance().getTextureManager());
		a(carSprite);
		
		// Thunder and obelisk share x 300 with the left light and are stacked at y 130 and 210.
		thunderSprite = new a_2(300, 130, ResourceManager.getInstance().getRegion("INTRO_THUNDER"), SceneManager.getInstance().getTextureManager());
		a(thunderSprite);
		
		obeliskSprite = new a_2(300, 210, ResourceManager.getInstance().getRegion("INTRO_OBELISK"), SceneManager.getInstance().getTextureManager());
		a(obeliskSprite);
		
		// Same position, (1080, 215), and same 0.5 k value as ZombieIntroScene's curse text.
		whatTheText = new b_2(1080, 215, ResourceManager.getInstance().getFont(), "WHAT THE...", SceneManager.getInstance().getTextureManager());
		whatTheText.k(0.5f);
		a(whatTheText);
		
	}

	@Override
	public void a() {
		// Each field appears here once; a field added to the constructor needs its own pair of
		// calls here.
		lightRightSprite.S();
		lightRightSprite.a();
		
		lightLeftSprite.S();
		lightLeftSprite.a();
		
		tentSprite.S();
		tentSprite.a();
		
		carSprite.S();
		carSprite.a();
		
		thunderSprite.S();
		thunderSprite.a();
		
		obeliskSprite.S();
		obeliskSprite.a();
		
		whatTheText.S();
		whatTheText.a();
		
		super.a();
	}
}
