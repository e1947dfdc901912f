/*
 * Builds an overlay of translucent bars, a level title, an upgrade icon shown only to signed-in
 * players, and a travel button. Every entity it creates goes into one list, so the a() override
 * can release them all in one pass. The constructor builds in a fixed order: bars, then title,
 * then the optional icon, then the button, and last it loads the drive sound that the button's
 * handler plays. updateTitle relies on the constructor having set title, and picks the name from
 * GameProgress's current level.
 */
package com.bellanor.runemover.menu;

import android.opengl.GLES20;

import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.hud.ResultBanner;

import java.util.ArrayList;

import org.andengine.c.g.b_2;

public class HudScene extends org.andengine.b.a.a.a {
	private b_2 title;
	/**
	 * Collects every entity this overlay creates. The a() override calls S() then a() on each
	 * entry and then clears the list.
	 */
	private ArrayList<org.andengine.c.a_2> entities = new ArrayList<org.andengine.c.a_2>();
	/**
	 * Read by the travel button's touch handler when it is touched, not while the button is being
	 * built.
	 */
	private org.andengine.a.c.a_2 driveSound;
	
	public HudScene() {
		addBackground();
		
		addTitle();
		// The upgrade icon and its podium exist only when the activity reports the player as
		// signed in.
		if (SceneManager.getInstance().getActivity().isSignedIn()) buildUpgradeLayer();
		
		addTravelButton();
		
		driveSound = ResourceManager.getInstance().getSound("sfx/menus/drive.mp3");
	}
	
	private void buildUpgradeLayer() {
		org.andengine.c.f.a_2 sprite = new org.andengine.c.f.a_2(-10, 660, 
				ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"), SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(final org.andengine.input.a.a_2 event, final float x, final float y) {
				boolean handled = false;
				if (event.g()) {
					SceneManager.getInstance().getActivity().showLeaderboard(GameProgress.getInstance().getLevel());
					handled = true;
				}
				else handled = super.a(event, x, y);
				return handled;
			}
			
		};		
		entities.add(sprite);
		a((org.andengine.c.b_2)sprite);
		sprite.k(.75f);
		sprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprite.b(.8f);
		
		org.andengine.c.f.a_2 podium = new org.andengine.c.f.a_2(0, 0,
				ResourceManager.getInstance().getRegion("MAP_PODIUM"), SceneManager.getInstance().getTextureManager());
		// Centres the podium on the icon using half the difference of their n() and o() values.
		// For example, n() values of 200 and 120 give an x offset of 40.
		podium.b((sprite.n() - podium.n()) / 2, (sprite.o() - podium.o()) / 2);
		sprite.a(podium);
		entities.add(podium);
		
		a((org.andengine.c.d.d)sprite);
	}
	
	private void addTravelButton() {
		// The banner and the 140 by 120 touch rectangle share the origin (1125, 680), so the
		// rectangle is laid over the banner.
		ResultBanner banner = new ResultBanner(1125, 680, 0);
		entities.add(banner);
		
		final org.andengine.c.c.e rect = new org.andengine.c.c.e(1125, 680, 140, 120, SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(final org.andengine.input.a.a_2 event, final float x, final float y) {
				// Returns true for every event, so events other than g() are consumed with no
				// action. The start scene id 2 is set before scene 5 is loaded.
				if (event.g()) {
					ResourceManager.getInstance().playSound(driveSound);
					SceneManager.getInstance().setStartSceneId(2);
					SceneManager.getInstance().loadScene(5);
				}
				return true;
			}
		};
		entities.add(rect);
		rect.d(false);
		rect.g(true);
		
		a((org.andengine.c.b_2)banner);
		
		a((org.andengine.c.b_2)rect);
		a((org.andengine.c.d.d)rect);
	}
	
	private void addTitle() {
		title = new b_2(-140, 30, ResourceManager.getInstance().getFont(), "THE BEGINNING OF THE END", 24, SceneManager.getInstance().getTextureManager());
		title.k(.5f);
		a((org.andengine.c.b_2)title);
		entities.add(title);
	}
	
	public void updateTitle() {
		// The level is used directly as an index into LevelData.levelNames. A level outside that
		// array's bounds throws ArrayIndexOutOfBoundsException.
		int level = GameProgress.getInstance().getLevel();
		title.a(LevelData.levelNames[level]);
		// x is computed after the new text is set: 10 minus a quarter of n(). For example, n() of
		// 400 gives x = -90, while y stays at 30.
		title.b(10 + (-title.n()/4), 30);
	}

	/**
	 * Builds two 1280-wide bars, one at y 0 (70 high) and one at y 670 (150 high). Each has an
	 * 18-high strip: the top strip starts at 70, where the top bar ends, and the bottom strip
	 * starts at 652, so it ends exactly at 670.
	 */
	private void addBackground() {
		// Top bar
		org.andengine.c.c.e rect = new org.andengine.c.c.e(0, 0, 1280, 70, SceneManager.getInstance().getTextureManager());		
		entities.add(rect);
		rect.a(org.andengine.e.d.a.b_3);
		rect.b(.5f);
		
		a((org.andengine.c.b_2)rect);
		
		org.andengine.c.c.e strip = new org.andengine.c.c.e(0, 70, 1280, 18, SceneManager.getInstance().getTextureManager());
		entities.add(strip);
		strip.a(0.93333334f, 0.93333334f, 0.93333334f, 0.3f);
		a((org.andengine.c.b_2)strip);
		
		// Bottom bar
		org.andengine.c.c.e rect2 = new org.andengine.c.c.e(0, 670, 1280, 150, SceneManager.getInstance().getTextureManager());		
		entities.add(rect2);
		rect2.a(org.andengine.e.d.a.b_3);
		rect2.b(.5f);
		
		a((org.andengine.c.b_2)rect2);
		
		org.andengine.c.c.e strip2 = new org.andengine.c.c.e(0, 652, 1280, 18, SceneManager.getInstance().getTextureManager());
		entities.add(strip2);
		strip2.a(0.93333334f, 0.93333334f, 0.93333334f, 0.3f);
		a((org.andengine.c.b_2)strip2);
	}

	@Override
	public void a() {
		C();
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		T();
		super.a();
	}

}
