/*
 * Builds one intro layer out of a gradient mesh and seven copies of the GAME_EXPLOSION region, all
 * added to the layer in the constructor. Every child is also kept in the sprites list, which the
 * a() override walks to release them before handing off to super.a(). On each a(float) step the
 * layer runs the superclass step and then calls b on each child with the value of P(). IntroScene
 * creates this layer third, so it sits at index 2 of that scene's layers.
 */
package com.bellanor.runemover.intro;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.c.g;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ExplosionScene extends IntroLayer {

	/**
	 * These 84 values and the 84 in gradientColors go unchanged to the g constructor below.
	 * ObeliskScene holds the same two arrays, value for value.
	 */
	private final float[] gradientVertices = {
			99.51f, 99.51f,  111.15f, 111.15f, 114.6f, 124.12f,
			128.04f, 128.04f, 139.62f, 139.62f, 141.97f, 144.24f,
			146.52f, 149.25f, 153.32f, 157f, 171.14f, 177.41f,
			187f, 187f, 211f, 211f, 213.68f, 218.1f,
			221f, 223.93f, 226.27f, 229f, 231.44f, 233.49f,
			236f, 238.78f, 240.89f, 246f, 246f, 256f,
			256f, 256f, 279f, 279f, 279f, 293f,
			293f, 293f, 313f, 313f, 313f, 336f,
			336f, 348.97f, 347.43f, 355f, 367.59f, 360.7f,
			380f, 380f, 400f, 400f, 405.19f, 413.83f,
			417.96f, 423.55f, 430.38f, 436.09f, 436.09f, 459f,
			459f, 459f, 485f, 485f, 485f, 501f,
			501f, 501f, 519f, 519f, 522.1f, 535.59f,
			538f, 538f, 94f, 94f, 94.7f, 96.88f
	};

	private final float[] gradientColors = {
			544f, 544f, 531f, 531f, 526.33f, 513.6f,
			510.39f, 510.39f, 503.37f, 503.37f, 501.27f, 496.8f,
			494.04f, 490.71f, 487.7f, 485.46f, 476.85f, 477.3f,
			472.74f, 472.74f, 457.7f, 457.7f, 456.81f, 456.97f,
			457f, 457.04f, 457.04f, 458.31f, 459.44f, 461.6f,
			461.77f, 461.96f, 459.6f, 458.97f, 458.97f, 458.97f,
			458.97f, 458.97f, 457f, 457f, 457f, 457f,
			457f, 457f, 458f, 458f, 458f, 457f,
			457f, 457.02f, 459.71f, 460.79f, 462.6f, 458.86f,
			465.03f, 465.03f, 474.24f, 474.24f, 476.35f, 478.16f,
			481.42f, 485.82f, 497.58f, 499.98f, 499.98f, 506.61f,
			506.61f, 506.61f, 519.45f, 519.45f, 519.45f, 529.94f,
			529.94f, 529.94f, 539.63f, 539.63f, 541.87f, 556.63f,
			560f, 560f, 560f, 560f, 555.49f, 547.67f
	};

	/**
	 * Holds all eight children built in the constructor, so the a() override can reach them
	 * without walking R() and f(i).
	 */
	private ArrayList<a_2> sprites;

	public ExplosionScene(float x, float y, float width, float height) {
		super(x, y, width, height);
		// GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA is the standard alpha-blending factor pair, and
		// every child below gets the same pair.
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Each component is divided by 255 to land in 0..1, so 23 becomes about 0.090 and 3 about
		// 0.012.
		a(23f / 255, 3f / 255, 3f / 255);

		sprites = new ArrayList<a_2>();

		// Both g and the explosion sprites can be assigned to the list's element type, which lets
		// one list hold them all. The gradient goes in first.
		g loadingGradient = new g(-70, -140, gradientVertices, gradientColors, ResourceManager.getInstance()
				.getRegion("LOADING_GRADIENT"), SceneManager.getInstance().getTextureManager());
		loadingGradient.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprites.add(loadingGradient);
		a(loadingGradient);

		// Seven explosion sprites follow, all from the same region. This first one gets no h or k
		// call, sprites 2 to 4 get only h, and sprites 5 to 7 get k and then h.
		org.andengine.c.f.a_2 explosionSprite1 = new org.andengine.c.f.a_2(166, 237, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite1.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite1);
		sprites.add(explosionSprite1);

		org.andengine.c.f.a_2 explosionSprite2 = new org.andengine.c.f.a_2(80, 240, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite2.h(70f);
		explosionSprite2.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite2);
		sprites.add(explosionSprite2);

		org.andengine.c.f.a_2 explosionSprite3 = new org.andengine.c.f.a_2(180, 170, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite3.h(120f);
		explosionSprite3.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite3);
		sprites.add(explosionSprite3);

		org.andengine.c.f.a_2 explosionSprite4 = new org.andengine.c.f.a_2(170, 110, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite4.h(-20f);
		explosionSprite4.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite4);
		sprites.add(explosionSprite4);

		org.andengine.c.f.a_2 explosionSprite5 = new org.andengine.c.f.a_2(80, 100, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite5.k(0.7f);
		explosionSprite5.h(20f);
		explosionSprite5.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite5);
		sprites.add(explosionSprite5);

		org.andengine.c.f.a_2 explosionSprite6 = new org.andengine.c.f.a_2(120, 40, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite6.k(0.8f);
		explosionSprite6.h(-45f);
		explosionSprite6.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite6);
		sprites.add(explosionSprite6);

		org.andengine.c.f.a_2 explosionSprite7 = new org.andengine.c.f.a_2(100, 150, ResourceManager.getInstance()
				.getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());
		explosionSprite7.k(0.6f);
		explosionSprite7.h(45f);
		explosionSprite7.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(explosionSprite7);
		sprites.add(explosionSprite7);

	}

	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		// Each child gets P() rather than secondsElapsed, and the bound R() is read again on every
		// pass.
		for (int i = 0; i < R(); i++)
			f(i).b(P());
	}

	@Override
	public void a() {
		// Each listed child gets S() and then a(), in the order the children were added. The list
		// is emptied before super.a(), so afterward it holds no released children.
		for (int i = 0; i < sprites.size(); i++) {
			sprites.get(i).S();
			sprites.get(i).a();
		}
		sprites.clear();

		super.a();
	}

}
