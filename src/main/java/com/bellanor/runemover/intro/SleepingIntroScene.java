/*
 * A layer with a light, a tent and a car sprite and three "Z" texts, all at fixed coordinates; its
 * a() override calls S() and a() on all six, then super.a(). The light, tent and car coordinates
 * are the same ones ThunderIntroScene and ZombieIntroScene use.
 */
package com.bellanor.runemover.intro;

import android.opengl.GLES20;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class SleepingIntroScene extends IntroLayer {
	private a_2 tentSprite;
	private a_2 carSprite;
	private a_2 lightSprite;
	private b_2 zTextLeft;
	private b_2 zTextMiddle;
	private b_2 zTextRight;
	
	public SleepingIntroScene(float x, float y, float width, float height) { 
		super(x, y, width, height);
		
		a(org.andengine.e.d.a.b_3);
		
		lightSprite = new a_2(1100, 80, ResourceManager.getInstance().getRegion("INTRO_LIGHT"), SceneManager.getInstance().getTextureManager());
		lightSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		lightSprite.b(0.8f);
		lightSprite.k(16);
		a(lightSprite);
		
		tentSprite = new a_2(1150, 263, ResourceManager.getInstance().getRegion("INTRO_TENT"), SceneManager.getInstance().getTextureManager());
		a(tentSprite);
		
		carSprite = new a_2(970, 288, ResourceManager.getInstance().getRegion("INTRO_CAR"), SceneManager.getInstance().getTextureManager());
		a(carSprite);
		
		// The three Z texts sit 20 apart in x (1150, 1170, 1190); the outer pair get mirrored h
		// values of -30 and 30 and the middle one gets none.
		zTextLeft = new b_2(1150, 240, ResourceManager.getInstance().getFont(), "Z", SceneManager.getInstance().getTextureManager());
		zTextLeft.k(0.5f);
		zTextLeft.h(-30.0f);
		a(zTextLeft);
		
		zTextMiddle = new b_2(1170, 235, ResourceManager.getInstance().getFont(), "Z", SceneManager.getInstance().getTextureManager());
		zTextMiddle.k(0.5f);
		a(zTextMiddle);
		
		zTextRight = new b_2(1190, 240, ResourceManager.getInstance().getFont(), "Z", SceneManager.getInstance().getTextureManager());
		zTextRight.k(0.5f);
		zTextRight.h(30.0f);
		a(zTextRight);
	}

	@Override
	public void a() {
		// A second call repeats S() and a() on the same objects, since these fields are never
		// cleared.
		carSprite.S();
		carSprite.a();
		
		tentSprite.S();
		tentSprite.a();
		
		lightSprite.S();
		lightSprite.a();
		
		zTextLeft.S();
		zTextLeft.a();
		
		zTextMiddle.S();
		zTextMiddle.a();
		
		zTextRight.S();
		zTextRight.a();
		
		super.a();
	}
}
