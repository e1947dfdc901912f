/*
 * Builds the intro layer that holds the GAME_OBELISK sprite, a gradient mesh and two MAP_DINAMITE
 * sprites, all added in the constructor. Each child has its own field, so the a() override can
 * release all four before calling super.a(). The b(float) override forwards the same
 * secondsElapsed to every child after the superclass step. IntroScene creates this layer second,
 * at index 1.
 */
package com.bellanor.runemover.intro;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.c.g;
import org.andengine.c.f.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ObeliskScene extends IntroLayer {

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
			538f, 538f, 94f, 94f, 94.7f,  96.88f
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
	 * These four fields are read only by a(). The per-frame loop reaches the children through R()
	 * and f(i) instead.
	 */
	private a_2 obelisk;
	private g gradient;
	private a_2 dynamiteLeft;
	private a_2 dynamiteRight;

	public ObeliskScene(float x, float y, float width, float height) {
		super(x, y, width, height);
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(23f / 255, 3f / 255, 3f / 255);

		// These two locals place the obelisk at (150, 0).
		float offsetX = 150;
		float offsetY = 0;

		obelisk = new a_2(offsetX, offsetY, ResourceManager.getInstance().getRegion("GAME_OBELISK"), SceneManager
				.getInstance().getTextureManager());
		obelisk.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gradient = new g(-70, -140, gradientVertices, gradientColors, ResourceManager.getInstance().getRegion(
				"LOADING_GRADIENT"), SceneManager.getInstance().getTextureManager());
		gradient.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Children are added in this order: obelisk, then gradient, then the two dynamite sprites.
		a(obelisk);
		a(gradient);

		dynamiteLeft = new a_2(170, 254, ResourceManager.getInstance().getRegion("MAP_DINAMITE"), SceneManager
				.getInstance().getTextureManager());
		dynamiteLeft.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(dynamiteLeft);

		// Same y as dynamiteLeft, 42 further along x (212 - 170).
		dynamiteRight = new a_2(212, 254, ResourceManager.getInstance().getRegion("MAP_DINAMITE"), SceneManager
				.getInstance().getTextureManager());
		dynamiteRight.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(dynamiteRight);
	}

	@Override
	public void b(float secondsElapsed) {
		super.b(secondsElapsed);
		// Unlike ExplosionScene, each child receives the elapsed time itself rather than P().
		for (int i = 0; i < R(); i++)
			f(i).b(secondsElapsed);
	}

	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
	}

	@Override
	public void a() {
		// Each child gets S() and then a(), with the gradient last, and super.a() runs only after
		// all four.
		obelisk.S();
		obelisk.a();

		dynamiteLeft.S();
		dynamiteLeft.a();

		dynamiteRight.S();
		dynamiteRight.a();

		gradient.S();
		gradient.a();

		super.a();
	}

}
