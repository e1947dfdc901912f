/*
 * Shows an options screen with music and sound toggles over scaled background images, a darkening
 * rectangle, rows of wire sprites and grass. Toggle states are set from the Preferences keys
 * "noMusic" and "noSound" when the buttons are built. onRelease writes them back, updates the
 * ResourceManager mute flags and, for music, plays or pauses the menu track. createScene plays
 * menuMusic as loaded by loadResources or startMusic, and disposeScene releases every entity
 * collected in one list.
 */
package com.bellanor.runemover.menu;

import android.view.Gravity;

import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.button.ToggleButton;
import com.bellanor.runemover.button.ToggleButtonListener;

import java.util.ArrayList;

import org.andengine.c.b_2;

public class OptionsScene extends PanelScene implements ToggleButtonListener {
	/**
	 * Both toggles get this scene as their listener, and onRelease tells them apart by reference.
	 */
	private ToggleButton musicToggle, soundToggle;
	private org.andengine.a.b.a_2 menuMusic;
	private ArrayList<org.andengine.c.a_2> entities;
	
	public OptionsScene() {
		super(8);
	}

	@Override
	public void createScene() {
		final org.andengine.b.a.c camera = SceneManager.getInstance().getActivity().getCamera();
		camera.e(100000f);
		camera.f(100000f);
		camera.d(1f);
		camera.a(false);
		camera.a(640.0f, 400.0f);		
		entities = new ArrayList<org.andengine.c.a_2>();
		
		EffectManager.getInstance().setGravity(Gravity.RIGHT, Gravity.TOP);
		EffectManager.getInstance().refresh();
		
		// Background
		org.andengine.c.f.a.c background = new org.andengine.c.f.a.c(
				ResourceManager.getInstance().getTexture("UPGRADE"), 2, SceneManager.getInstance().getTextureManager());
		entities.add(background);
		org.andengine.c.f.a_2 bg1 = new org.andengine.c.f.a_2(0, 0,
				ResourceManager.getInstance().getRegion("GAME_BACKGROUND1"), SceneManager.getInstance().getTextureManager());
		entities.add(bg1);
		org.andengine.c.f.a_2 bg2 = new org.andengine.c.f.a_2(1279, 200,
				ResourceManager.getInstance().getRegion("GAME_BACKGROUND2"), SceneManager.getInstance().getTextureManager());
		entities.add(bg2);
		bg1.k(2f);
		// The position comes from halving bg1's own n() and o() after k(2f). For example, n() of
		// 640 gives x = 320.
		bg1.b(bg1.n()/2, bg1.o()/2);
		bg2.k(2f);
		background.b(bg1);
		background.b(bg2);
		this.a((b_2)background);
		
		// Darken
		org.andengine.c.c.e darken = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		darken.a(org.andengine.e.d.a.b_3);
		entities.add(darken);
		darken.b(.65f);
		this.a((b_2)darken);
	
		// The eight calls place 13 + 12 + 13 + 5 + 8 + 12 + 8 + 10 = 81 wires, each group in its
		// own container.
		addWires(0, 215, 13, 0f);
		addWires(100, 790, 12, -45f);
		addWires(0, 550, 13, 0f);
		
		addWires(-30, 400, 5, -65f);
		addWires(-10, 170, 8, -20f);
		addWires(100, -25, 12, 40f);
		
		addWires(500, 800, 8, -80f);
		addWires(650, -20, 10, 55f);
		
		addMenuButtons();
		addGrass();
		
		// A null menuMusic from a failed load throws here, and the exception is caught and
		// printed.
		try {
			menuMusic.a(true);
			ResourceManager.getInstance().playMusic(menuMusic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addGrass() {
		// Grass sprites sit 367 apart at x 0, 367, 734 and 1101. Only indices 1 and 3 get a(true).
		for (int i = 0; i < 4; i++) {
			final org.andengine.c.f.a_2 grass = new org.andengine.c.f.a_2(i * 367, 694,
					ResourceManager.getInstance().getRegion("MENU_GRASS"), SceneManager.getInstance().getTextureManager());
			entities.add(grass);
			if (i % 2 == 1) {
				grass.a(true);
			}
			this.a((b_2)grass);
		}
	}

	private void addMenuButtons() {
		for (int i = 0; i < 2; i++) {
			// Panels at y 200 and 350 line up with the toggles built below at the same heights.
			final org.andengine.c.c.e panel = new org.andengine.c.c.e(0, 200 + (i * 150), 500, 80, SceneManager.getInstance().getTextureManager());
			entities.add(panel);
			panel.a(org.andengine.e.d.a.b_3);
			panel.b(.5f);
			this.a((b_2)panel);
		}
				
		final org.andengine.c.g.b_2 musicText = new org.andengine.c.g.b_2(350, 210, ResourceManager.getInstance().getFont(), "MUSIC", SceneManager.getInstance().getTextureManager());
		entities.add(musicText);
		musicText.k(.9f);
		this.a((b_2)musicText);
		
		final org.andengine.c.g.b_2 soundText = new org.andengine.c.g.b_2(265, 360, ResourceManager.getInstance().getFont(), "SOUND FX", SceneManager.getInstance().getTextureManager());
		entities.add(soundText);
		soundText.k(.9f);
		this.a((b_2)soundText);
		
		musicToggle = new ToggleButton(600, 200, 200, 80, this, this);
		entities.add(musicToggle);
		// reset() is called only when the stored flag is true. onRelease treats isOn() true as
		// flag false.
		if (Preferences.getInstance().getBoolean("noMusic")) {
			musicToggle.reset();
		}
		this.a((b_2)musicToggle);
		
		soundToggle = new ToggleButton(600, 350, 200, 80, this, this);
		entities.add(soundToggle);
		if (Preferences.getInstance().getBoolean("noSound")) {
			soundToggle.reset();
		}
		this.a((b_2)soundToggle);
	}
	
	
	

	private void addWires(float x, float y, int count, float rot) {
		org.andengine.c.a_2 container = new org.andengine.c.a_2();
		entities.add(container);
		
		// Wire i sits at (i * 104, i * 8) inside the container, so a row of 13 spans 1248 across
		// and 96 down before the container's own placement and rotation.
		for (int i = 0; i < count; i++) {
			org.andengine.c.f.a_2 wire = new org.andengine.c.f.a_2(i * 104, i * 8,
					ResourceManager.getInstance().getRegion("UPGRADE_WIRE"), SceneManager.getInstance().getTextureManager());
			container.a(wire);
			entities.add(wire);
		}
		
		container.b(x, y);
		container.h(rot);
		this.a(container);
	}

	@Override
	public void disposeScene() {
		// Music is paused before the entities are released. C() runs before the release loop, and
		// T() and S() run after it.
		ResourceManager.getInstance().pauseMusic(menuMusic);
		
		C();
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		T();
		S();
		System.gc();
	}

	@Override
	public void loadResources() {
		try {
			// A failed load leaves menuMusic null; the later play calls catch and print the
			// exception.
			menuMusic = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ResourceManager.getInstance().loadFont();
		ResourceManager.getInstance().loadMenu();
		ResourceManager.getInstance().loadUpgrade();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadScene(1);
	}

	@Override
	public boolean onRelease(ToggleButton button) {
		// For example, releasing the music toggle with isOn() true clears "noMusic", unmutes music
		// and plays the menu track. The sound toggle changes only the flag and the sfx mute.
		if (button == musicToggle) {	
			if (button.isOn()) {
				Preferences.getInstance().setBoolean("noMusic", false);
				ResourceManager.getInstance().setMusicMuted(false);
				ResourceManager.getInstance().playMusic(menuMusic);
			}
			else {
				Preferences.getInstance().setBoolean("noMusic", true);
				ResourceManager.getInstance().setMusicMuted(true);
				ResourceManager.getInstance().pauseMusic(menuMusic);
			}
		}
		else if (button == soundToggle) {	
			if (button.isOn()) {
				Preferences.getInstance().setBoolean("noSound", false);
				ResourceManager.getInstance().setSfxMuted(false);
			}
			else {
				Preferences.getInstance().setBoolean("noSound", true);
				ResourceManager.getInstance().setSfxMuted(true);
			}
		}
		// Returns true for either button, and for any other button too.
		return true;	
	}

	@Override
	public boolean onPress(ToggleButton button) {
		return true;	
	}
	
	@Override
	public void startMusic() {
		super.startMusic();
		// Replaces menuMusic with a fresh load on each call before starting the looping playback.
		menuMusic = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		try {
			menuMusic.a(true);
			ResourceManager.getInstance().playMusic(menuMusic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pauseMusic() {
		super.pauseMusic();
		ResourceManager.getInstance().pauseMusic(menuMusic);
	}

	@Override
	public void onPause() {
		// Goes through the pauseMusic override, so both the base pause and the menu track pause
		// run.
		pauseMusic();
	}

}
