/*
 * Runs the intro as a chain of modifiers over three layers, with a title text and a skip sprite on
 * top. createScene builds the layers, creates five listener objects and starts a chain on layer 0
 * that carries cameraPanHandler. The typed b(...) of each of the first four handlers starts
 * modifiers that carry the next one, in the order pan, sweep, reset, music swap, transition. The
 * transition step, and a touch on the skip sprite for which event.g() is true, set start scene id
 * 2 and load scene 5. The handlers use the two music fields that only loadResources assigns.
 */
package com.bellanor.runemover.intro;

import java.util.ArrayList;

import org.andengine.a.b.a_2;
import org.andengine.c.a.k;
import org.andengine.c.a.l;
import org.andengine.c.a.m;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class IntroSequence extends IntroSceneBase {
	private org.andengine.c.a.h.a cameraPanHandler;
	private org.andengine.c.a.h.a cameraSweepHandler;
	private org.andengine.c.a.h.a cameraResetHandler;
	private org.andengine.c.a.h.a musicSwapHandler;
	private org.andengine.c.a.h.a transitionHandler;
	
	private a_2 introMusic;
	private a_2 gameMusic;
	
	/**
	 * Collects everything disposeScene must call S() and a() on: the three layers, the title and
	 * the skip sprite.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	
	public IntroSequence() {
		super(7);
	}
	
	@Override
	public void createScene() {
		super.createScene();
		
		EffectManager.getInstance().reset();
		EffectManager.getInstance().load();
		
		entities = new ArrayList<org.andengine.c.a_2>();
		
		ProgressData.getInstance().markIntroPlayed();
		
		// s0's -100 and 220 reappear in its j modifier, s1's 1300 in the k that carries
		// cameraSweepHandler, and s2's 850 in the l that carries musicSwapHandler, so change them
		// together.
		SleepingIntroScene s0 = new SleepingIntroScene(-100, 220, 1480, 360);
		entities.add(s0);
		
		// addScene order fixes the getScene indices the handlers use: s0 is 0, s1 is 1, s2 is 2.
		addScene(s0);
		
		ThunderIntroScene s1 = new ThunderIntroScene(1300, 170, 1480, 360);
		addScene(s1);
		entities.add(s1);
		
		ZombieIntroScene s2 = new ZombieIntroScene(-180, 850, 1480, 360);
		addScene(s2);
		entities.add(s2);
		
		// Must come before the s0 chain at the end of this method, which reads cameraPanHandler
		// when that modifier is built.
		createListeners();
		
		s0.b(0.0f);
		
		showFirstScene();
		
		b_2 titleText = new b_2(0, -5, ResourceManager.getInstance().getFont(), "SOMEWHERE IN THE DESERT...", SceneManager.getInstance().getTextureManager());
		titleText.k(0.6f);
		// With n() returning 100 the argument is -100 * 0.2 + 5 = -15.
		titleText.f(-titleText.n()*0.2f + 5);
		a((org.andengine.c.b_2) titleText);
		entities.add(titleText);
		
		org.andengine.c.f.a_2 s2r = new org.andengine.c.f.a_2(1117, 14, ResourceManager.getInstance().getRegion("INTRO_SKIP"), SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 event, float x, float y) {
				if(event.g()) {
					SceneManager.getInstance().setStartSceneId(2);
					SceneManager.getInstance().loadScene(5);
					
					return true;
				} else {
					return super.a(event, x, y);	
				}
			}
		};
		
		entities.add(s2r);
		s2r.k(1.5f);
		// The two casts select two different a overloads, so the sprite is passed once through
		// each.
		a((org.andengine.c.d.d) s2r);
		a((org.andengine.c.b_2) s2r);
		
		// Only the j modifier in this chain is given a handler, so cameraPanHandler is the hook
		// that moves the intro on; c, a and q carry none.
		s0.a(new r(new org.andengine.c.a.c(0.1f), 
				new m(new org.andengine.c.a.a(2f, 0, 1, org.andengine.e.h.a.e.a()), 
						new q(4f, 1f, 1.1f, org.andengine.e.h.a.e.a()), 
						new org.andengine.c.a.j(4f, -100, -180, 220, 170, cameraPanHandler, org.andengine.e.h.a.e.a()))));
		
	}
	
	// Each listener's untyped callbacks forward to the typed handlers of the other name.
	private void createListeners() {
		// Final link: its typed b sets start scene id 2 and loads scene 5, the same jump as the
		// skip sprite; typed a does nothing.
		transitionHandler = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g pModifier, Object pItem) {
				b(pModifier, (org.andengine.c.b_2) pItem);
			}

			@Override
			public void b(org.andengine.e.h.g pModifier, Object pItem) {
				a(pModifier, (org.andengine.c.b_2) pItem);
			}

			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) { }

			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				SceneManager.getInstance().setStartSceneId(2);
				SceneManager.getInstance().loadScene(5);
			}
		};
		
		// Typed a pauses introMusic and restarts gameMusic; typed b gives layer 2 a q and j pair
		// whose j carries transitionHandler.
		musicSwapHandler = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g pModifier, Object pItem) {
				b(pModifier, (org.andengine.c.b_2) pItem);
			}

			@Override
			public void b(org.andengine.e.h.g pModifier, Object pItem) {
				a(pModifier, (org.andengine.c.b_2) pItem);
			}

			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				ResourceManager.getInstance().pauseMusic(introMusic);
				ResourceManager.getInstance().playMusicFromStart(gameMusic);
			}

			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				getScene(2).a(new m(new q(4f, 1f, 1.1f, org.andengine.e.h.a.e.a()), 
						new org.andengine.c.a.j(4f, -180, -100, 220, 170, transitionHandler, org.andengine.e.h.a.e.a())));
			}
		};
		
		// Typed b gives layer 1 an l with no handler and layer 2 an l carrying musicSwapHandler,
		// so only layer 2's modifier continues the chain.
		cameraResetHandler = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g pModifier, Object pItem) {
				b(pModifier, (org.andengine.c.b_2) pItem);
			}

			@Override
			public void b(org.andengine.e.h.g pModifier, Object pItem) {
				a(pModifier, (org.andengine.c.b_2) pItem);
			}

			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) { }

			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {			
				getScene(1).a(new l(0.25f, 200, -370));
				getScene(2).a(new l(0.25f, 850, 220, musicSwapHandler));
			}
		};
		
		// Typed b gives layer 1 a q and j pair; j's values -100, -180, 170, 220 swap the last two
		// of s0's j (220, 170), and j carries cameraResetHandler.
		cameraSweepHandler = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g pModifier, Object pItem) {
				b(pModifier, (org.andengine.c.b_2) pItem);
			}

			@Override
			public void b(org.andengine.e.h.g pModifier, Object pItem) {
				a(pModifier, (org.andengine.c.b_2) pItem);
			}

			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) { }

			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				getScene(1).a(new m(new q(4f, 1f, 1.1f, org.andengine.e.h.a.e.a()), 
					new org.andengine.c.a.j(4f, -100, -180, 170, 220, cameraResetHandler, org.andengine.e.h.a.e.a())));
			}
		};
		
		// Typed a restarts introMusic; typed b gives layer 0 a k whose last value is -940 - 720 =
		// -1660, and layer 1 a k carrying cameraSweepHandler.
		cameraPanHandler = new org.andengine.c.a.h.a() {
			@Override
			public void a(org.andengine.e.h.g pModifier, Object pItem) {
				b(pModifier, (org.andengine.c.b_2) pItem);
			}

			@Override
			public void b(org.andengine.e.h.g pModifier, Object pItem) {
				a(pModifier, (org.andengine.c.b_2) pItem);
			}

			public void a(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				ResourceManager.getInstance().playMusicFromStart(introMusic);
			}

			public void b(org.andengine.e.h.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				getScene(0).a(new k(0.25f, -180, -940 - 720));
				getScene(1).a(new k(0.25f, 1300, -100, cameraSweepHandler));
			}
		};
	}
	
	@Override
	public void loadResources() {
		super.loadResources();
		
		// Both fields stay null until this method runs, which is why disposeScene checks them for
		// null.
		introMusic = ResourceManager.getInstance().loadMusic("sfx/menus/movieintro.mp3");
		gameMusic = ResourceManager.getInstance().loadMusic("sfx/game/ingameintro.ogg");
		
		ResourceManager.getInstance().loadIntro();
	}
	
	/**
	 * Back goes to scene 1 without the setStartSceneId(2) call that both skip paths make.
	 */
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadScene(1);
	}
	
	@Override
	public void disposeScene() {
		// super.disposeScene is not called; the layers are reached through entities instead, and
		// entities is assigned only in createScene, so createScene must have run first.
		t_();
		
		C();
		
		// A failure while pausing is printed and swallowed so the entity loop below still runs.
		try {
			if(introMusic != null) {
				ResourceManager.getInstance().pauseMusic(introMusic);
			}
		
			if(gameMusic != null) {
				ResourceManager.getInstance().pauseMusic(gameMusic);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		for(int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		
		// Cleared so a second disposeScene loops over nothing.
		entities.clear();
		
		S();
		
		a();
	}
	
}
