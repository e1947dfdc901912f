/*
 * A blood effect tied to one BodyPart. It starts with d(false) and g(true). play() reverses that
 * pair and runs two 0.2 s phases: q goes from 0.05 to 1, a from 1 to 0.3 and p from 0 to 180, and
 * then q goes back from 1 to 0.05, a from 0.3 to 1 and p from 180 to 359. The second q fires
 * listener, which sets d(false) and g(true) again, so play can run repeatedly.
 */
package com.bellanor.runemover.effects;

import android.opengl.GLES20;

import com.bellanor.runemover.enemy.part.BodyPart;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.a.h;
import org.andengine.c.a.m;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.b_2;
import org.andengine.c.f.a_2;
import org.andengine.e.h.g;

public class BloodSplatter extends a_2 {

	private BodyPart followedPart;
	private h.a listener;

	public BloodSplatter(float pX, float pY, BodyPart followedPart) {
		super(pX, pY, ResourceManager.getInstance().getRegion("GAME_BLOOD"), SceneManager.getInstance().getTextureManager());

		this.followedPart = followedPart;

		a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		k(0);
		d(false);
		g(true);
		
		listener = new h.a() {

			@Override
			public void a(g<b_2> pModifier, b_2 pItem) {
				d(false);
				g(true);
			}

			@Override
			public void b(g<b_2> pModifier, b_2 pItem) {
			}
			
		};
	}

	public void play() {
		g(false);
		d(true);
		this.a(new r(
				new m(
						new q(0.2f, 0.05f, 1),
						new org.andengine.c.a.a(0.2f, 1, 0.3f),
						new p(0.2f, 0, 180)
				),
				new m(
						new q(0.2f, 1, 0.05f, listener),
						new org.andengine.c.a.a(0.2f, 0.3f, 1),
						new p(0.2f, 180, 359)
				)
		));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		
		// Re-anchored on every update to followedPart's A_() minus 40 and B_() minus 50.
		this.b(this.followedPart.A_() - 40, this.followedPart.B_() - 50);
	}
}
