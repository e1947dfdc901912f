/*
 * A one-shot explosion. play() unlocks achievement 4 and reports it once demolitionManCount
 * exceeds 2. It then plays one of four explosion sounds at random and runs two 0.1 s phases: q
 * goes from 0.05 to 1.5 with a from 1 to 0.3, then back. The last q fires listener, which sets
 * d(false) and g(true).
 */
package com.bellanor.runemover.effects;

import android.opengl.GLES20;

import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.Random;

import org.andengine.c.a.h;
import org.andengine.c.a.m;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.b_2;
import org.andengine.c.f.a_2;
import org.andengine.e.h.g;

public class ExplosionEffect extends a_2 {

	private org.andengine.a.c.a_2[] sounds;
	private Random random;
	private h.a listener;

	public ExplosionEffect(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().getRegion("GAME_EXPLOSION"), SceneManager.getInstance().getTextureManager());

		this.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Loads explosion0 to explosion3. The array size of 4 must match the bound in nextInt(4)
		// below.
		sounds = new org.andengine.a.c.a_2[4];
		for (int i = 0; i < sounds.length; i++)
			sounds[i] = ResourceManager.getInstance().getSound("sfx/game/explosion/explosion" + i + ".mp3");
		random = new Random();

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
		Achievements.getInstance().unlock(4);
		// Checked after unlock(4), so the report fires only when the count is 3 or more at that
		// point.
		if (Achievements.getInstance().demolitionManCount > 2) {
			SceneManager.getInstance().getActivity().reportAchievement4Async(true);
		}
		
		playRandomSound();
		d(true);
		this.a(new r(
				new m(
						new q(0.1f, 0.05f, 1.5f),
						new org.andengine.c.a.a(0.1f, 1, 0.3f)
				),
				new m(
						new q(0.1f, 1.5f, 0.05f, listener),
						new org.andengine.c.a.a(0.1f, 0.3f, 1)
				)
		));

	}

	private void playRandomSound() {
		org.andengine.a.c.a_2 sound = sounds[random.nextInt(4)];

		ResourceManager.getInstance().playSound(sound);
	}
}
