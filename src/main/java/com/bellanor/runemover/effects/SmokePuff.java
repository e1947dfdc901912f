/*
 * A single smoke puff source at (pX, pY), with all its initializers and modifiers added in the
 * constructor, including additive blending. Each update checks the camera against a window from
 * centerX minus 2000 to centerX plus 200. Outside the window the source calls a(false). Once c()
 * passes the window it also sets d(false) and g(true). Back inside, it calls a(true).
 */
package com.bellanor.runemover.effects;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.b.a.e;
import org.andengine.c.b.a_2;
import org.andengine.c.b.b.h;
import org.andengine.c.b.b.i;

public class SmokePuff extends a_2 {
	private float centerX;
	private final org.andengine.b.a.c camera;

	public SmokePuff(float pX, float pY) {
		super(new e(pX, pY), 5, 10, 30, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), SceneManager.getInstance().getTextureManager());
		centerX = pX;
		camera = SceneManager.getInstance().getActivity().getCamera();

		this.a(new org.andengine.c.b.b.f(1, 0, 0));

		this.a(new org.andengine.c.b.b.a(0));
		// Additive blending, unlike SmokeCloud's.
		this.a(new org.andengine.c.b.b.e(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		this.a(new i(-30, 30, -100, -10));
		this.a(new h(0, 360));

		this.a(new org.andengine.c.b.c.f(3));
		this.a(new org.andengine.c.b.c.i(0,2.5f,1, 4));

		this.a(new org.andengine.c.b.c.e(0, 1.5f, 1, 1, 0, 0.5f, 0, 0));
		this.a(new org.andengine.c.b.c.e(2f, 3, 1, 1, 0.5f, 1, 0, 1));

		this.a(new org.andengine.c.b.c.a(0, 0.5f, 0, 1));
		this.a(new org.andengine.c.b.c.a(2.5f, 3, 1, 0));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		// Example: with centerX 1000, the puff stays active while d() is at least -1000 and c() is
		// at most 1200.
		if ((camera.d()  < centerX - 2000 || camera.c() > centerX + 200) && c()) {
			a(false);
			if (camera.c() > centerX + 200) {
				d(false);
				g(true);
			}
		} else if ((camera.d()  >= centerX - 2000 && camera.c() <= centerX + 200) && !c())
			a(true);
	}

	@Override
	public void a() {
		S();
		a(false);

		super.a();
	}
}
