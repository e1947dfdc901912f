/*
 * A layer set up with the same three scaled values (23, 3 and 3 over 255) that
 * IntroSceneBase.createScene uses, holding an obelisk sprite and a loadingGradient shape built
 * from two float arrays; the layer and both children get GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA
 * blending. Its a() override handles both children before the layer itself.
 */
package com.bellanor.runemover.intro;

import android.opengl.GLES20;

import org.andengine.c.f.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class LoadingScene extends IntroLayer {
	/**
	 * Both arrays hold 84 values. As instance field initialisers they are set after super(...)
	 * returns and before the constructor body, so they are ready for the loadingGradient
	 * constructor but not during super(...).
	 */
	private final float[] pathXs = { 99.51f, 99.51f, 111.15f, 111.15f, 114.6f, 124.12f, 128.04f, 128.04f, 139.62f, 139.62f, 141.97f, 144.24f, 146.52f, 149.25f, 153.32f, 157, 171.14f, 177.41f, 187, 187, 211, 211, 213.68f, 218.1f, 221, 223.93f, 226.27f, 229, 231.44f, 233.49f, 236, 238.78f, 240.89f, 246, 246, 256, 256, 256, 279, 279, 279, 293, 293, 293, 313, 313, 313, 336, 336, 348.97f, 347.43f, 355, 367.59f, 360.7f, 380, 380, 400, 400, 405.19f, 413.83f, 417.96f, 423.55f, 430.38f, 436.09f, 436.09f, 459, 459, 459, 485, 485, 485, 501, 501, 501, 519, 519, 522.1f, 535.59f, 538, 538, 94, 94, 94.7f, 96.88f };
	private final float[] pathYs = { 544, 544, 531, 531, 526.33f, 513.6f, 510.39f, 510.39f, 503.37f, 503.37f, 501.27f, 496.8f, 494.04f, 490.71f, 487.7f, 485.46f, 476.85f, 477.3f, 472.74f, 472.74f, 457.7f, 457.7f, 456.81f, 456.97f, 457, 457.04f, 457.04f, 458.31f, 459.44f, 461.6f, 461.77f, 461.96f, 459.6f, 458.97f, 458.97f, 458.97f, 458.97f, 458.97f, 457, 457, 457, 457, 457, 457, 458, 458, 458, 457, 457, 457.02f, 459.71f, 460.79f, 462.6f, 458.86f, 465.03f, 465.03f, 474.24f, 474.24f, 476.35f, 478.16f, 481.42f, 485.82f, 497.58f, 499.98f, 499.98f, 506.61f, 506.61f, 506.61f, 519.45f, 519.45f, 519.45f, 529.94f, 529.94f, 529.94f, 539.63f, 539.63f, 541.87f, 556.63f, 560, 560, 560, 560, 555.49f, 547.67f };
	private a_2 obelisk;
	private org.andengine.c.c.g loadingGradient;
	
	public LoadingScene(float x, float y, float width, float height) { 
		super(x, y, width, height);
		
		a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		a(23f/255f, 3f/255f, 3f/255f);
		
		obelisk = new a_2(150, 0, ResourceManager.getInstance().getRegion("GAME_OBELISK"), SceneManager.getInstance().getTextureManager());
		obelisk.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		loadingGradient = new org.andengine.c.c.g(-70, -140, pathXs, pathYs, ResourceManager.getInstance().getRegion("LOADING_GRADIENT"), SceneManager.getInstance().getTextureManager());
		
		loadingGradient.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		a(obelisk);
		a(loadingGradient);
	}
	
	@Override
	public void a() {
		
		// Each child gets S() then a(), and super.a() comes last; a child attached in the
		// constructor but left out here is not handled by this method.
		obelisk.S();
		obelisk.a();
		
		loadingGradient.S();
		loadingGradient.a();
		
		super.a();
	}
}
