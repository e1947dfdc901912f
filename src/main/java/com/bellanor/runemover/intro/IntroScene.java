/*
 * Runs the intro as three layers that share the same bounds and play one after another.
 * createScene adds them in the order loading, obelisk, explosion, so indices 0, 1 and 2 refer to
 * them in that order, and it builds the listeners that chain them together. onShow starts
 * movieSound and gives layer 0 its modifier chain. phaseOneListener then moves on to layer 1,
 * phaseTwoListener moves on to layer 2, and finishListener switches the music to introSound and
 * loads scene 10.
 */
package com.bellanor.runemover.intro;

import org.andengine.a.b.a_2;
import org.andengine.c.a.m;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.b_2;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class IntroScene extends IntroSceneBase {

	/**
	 * All three listener fields stay null until hideFirstScene runs from createScene.
	 */
	private org.andengine.c.a.h.a phaseOneListener;
	private org.andengine.c.a.h.a phaseTwoListener;
	private org.andengine.c.a.h.a finishListener;
	private a_2 movieSound;
	private a_2 introSound;

	public IntroScene() {
		super(9);
	}

	@Override
	public void createScene() {

		super.createScene();

		// Stops and then clears every effect EffectManager holds before any intro layer is built.
		EffectManager.getInstance().stopAll();
		EffectManager.getInstance().clearAll();

		LoadingScene loadingScene = new LoadingScene(418, 185.5f, 444, 429);
		addScene(loadingScene);
		ObeliskScene obeliskScene = new ObeliskScene(418, 185.5f, 444, 429);
		addScene(obeliskScene);
		ExplosionScene explosionScene = new ExplosionScene(418, 185.5f, 444, 429);
		addScene(explosionScene);

		// Must run before onShow, which passes phaseOneListener into layer 0's chain. The
		// listeners call getScene only when they fire.
		hideFirstScene();

		loadingScene.b(0);
		obeliskScene.b(0);
		explosionScene.b(0);

	}

	@Override
	public void onShow() {
		super.onShow();
		showFirstScene();

		// movieSound is assigned only in loadResources, so that method must have run before this
		// point.
		ResourceManager.getInstance().playMusicFromStart(movieSound);

		// phaseOneListener rides on the last p of the second m group, so it is the only hook in
		// this chain that moves the intro on to layer 1.
		getScene(0).a(new r(new org.andengine.c.a.c(0.1f),
				new m(
						new org.andengine.c.a.a(3, 0, 1), new q(7, 0.5f, 0.8f),
						new p(7, 30, 10)
				),
						new m(
								new org.andengine.c.a.a(3, 1, 0), new q(3.5f, 0.8f, 1), new p(3.5f, 10, 0, phaseOneListener)
				)));

	}

	// Each listener hides the finished layer and starts the next layer's animation
	private void hideFirstScene() {

		// finishListener.a loads scene 10, the same target as onBackKeyPressed, so finishing the
		// intro and pressing back end up in the same place.
		finishListener = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				SceneManager.getInstance().loadScene(10);
			}

			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				ResourceManager.getInstance().pauseMusic(movieSound);
				ResourceManager.getInstance().playMusicFromStart(introSound);
			}
		};

		phaseTwoListener = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				getScene(1).d(false);
				getScene(1).g(true);
			}

			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				// Unlike the other two chains, this one attaches its listener, finishListener, to
				// a q nested inside an inner m rather than to a trailing p.
				getScene(2).a(
						new r(
								new m(new org.andengine.c.a.a(3, 0, 1), new q(7, 0.5f, 0.8f), new m(
										new q(7, 0.8f, 1, finishListener)
								))));
			}
		};

		phaseOneListener = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
				getScene(0).d(false);
				getScene(0).g(true);
			}

			@Override
			public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {

				// Pausing and then playing from the start restarts movieSound as layer 1 begins.
				ResourceManager.getInstance().pauseMusic(movieSound);
				ResourceManager.getInstance().playMusicFromStart(movieSound);

				getScene(1).a(
						new r(
								new m(
										new org.andengine.c.a.a(3, 0, 1), new q(7, 0.5f, 0.8f),
										new p(7, -30, -10)
								),
								new m(
										new org.andengine.c.a.a(4, 1, 0), new q(4.5f, 0.8f, 1), new p(4.5f, -10, 0, phaseTwoListener))));
			}
		};

	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadScene(10);
	}

	@Override
	public void loadResources() {
		super.loadResources();
		movieSound = ResourceManager.getInstance().loadMusic("sfx/menus/movieintro.mp3");
		introSound = ResourceManager.getInstance().loadMusic("sfx/game/ingameintro.ogg");
		ResourceManager.getInstance().loadIntro();
		ResourceManager.getInstance().loadMap();
		ResourceManager.getInstance().loadGame();
	}

	@Override
	public void disposeScene() {
		super.disposeScene();
		// Both sounds stay null until loadResources assigns them. Any exception is printed and
		// swallowed, so disposeScene still returns normally.
		try {
			if (movieSound != null)
				ResourceManager.getInstance().pauseMusic(movieSound);
			if (introSound != null)
				ResourceManager.getInstance().pauseMusic(introSound);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
