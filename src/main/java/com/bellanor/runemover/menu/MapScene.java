/*
 * Builds a pannable, zoomable world map of level markers, route lines and a pointer, and sets a
 * HudScene overlay on the camera. createScene shows the routes and markers up to ProgressData's
 * max level and places the pointer on the marker of the capped max level. onShow then builds a
 * list of smoke sprites for a newly reached level and schedules a callback that registers
 * revealTimer; each tick of that timer calls d(true) on the next sprite. Tapping a marker's touch
 * rectangle moves the pointer, selects that level in GameProgress and refreshes the overlay title.
 * Scene touches pan the camera by drag distance and, when a detector exists, zoom within 0.7 to
 * 1.0.
 */
package com.bellanor.runemover.menu;

import android.os.Build;
import android.view.Gravity;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.LevelRoutes;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.b_2;

public class MapScene extends PanelScene implements org.andengine.c.d.c, org.andengine.input.a.b.b.a {
	/**
	 * Holds camera.t() as captured when a pinch starts. Both pinch update callbacks multiply it by
	 * the factor.
	 */
	private float zoomStart;
	private org.andengine.input.a.b.b pinchDetector;
	private org.andengine.b.a.c camera;
	private com.bellanor.runemover.hud.WorldMapScene compass;
	/**
	 * Holds all ten markers, hidden ones included, so that index i is level i. Any level looked up
	 * here must be in 0..9.
	 */
	private ArrayList<org.andengine.c.f.a_2> levelSprites;
	private HudScene menuScene;
	/**
	 * The cleared level as read in createScene. onShow starts the smoke sequence only when this
	 * lies between 0 and 8 inclusive.
	 */
	private int unlockedStage;
	/**
	 * Holds the previous finger position, updated after each move, so each move pans only by the
	 * distance since the last event.
	 */
	private float touchStartX = 0, touchStartY = 0;
	private float dragDeltaX = 0, dragDeltaY = 0;
	private boolean dragging;
	private com.bellanor.runemover.hud.SmokeEmitter pointer;
	private ArrayList<org.andengine.c.f.a_2> smokeSprites;
	/**
	 * Index of the next smoke sprite. It climbs to smokeSprites.size() + 1, and that extra step
	 * makes the unregister runnable get posted once.
	 */
	private int revealIndex;
	private org.andengine.b.b.c.b revealTimer;
	private org.andengine.a.b.a_2 music;
	private org.andengine.a.c.a_2 travelSound;
	
	private ArrayList<org.andengine.c.a_2> entities;
	
	public MapScene() {
		super(6);
	}

	@Override
	public void createScene() {
		camera = SceneManager.getInstance().getActivity().getCamera();
		camera.e(50000f * 2);
		camera.f(50000f * 2);
		camera.d(1f);
		camera.a(640.0f, 400.0f);
		zoomStart = .75f;
		camera.d(.75f);
		
		camera.a(true);
		entities = new ArrayList<org.andengine.c.a_2>();
		camera.a(-200, -150, 1700-200, 1100-150);
		
		travelSound = ResourceManager.getInstance().getSound("sfx/menus/travel.mp3");
		
		initInput();

		EffectManager.getInstance().setGravity(Gravity.RIGHT, Gravity.TOP);
		
		this.a(new org.andengine.c.d.a.a(0.0f, 0.0f, 0.0f));
		
		compass = new com.bellanor.runemover.hud.WorldMapScene();
		entities.add(compass);
		this.a((b_2)compass);		
		
		addGridTiles();
		this.addLevelMarkers();
		
		// Set current position
		int maxLevel = ProgressData.getInstance().getCappedMaxLevel();
		org.andengine.c.f.a_2 startLocation = levelSprites.get(maxLevel);
		
		menuScene = new HudScene();
		camera.a(menuScene);
		unlockedStage = ProgressData.getInstance().getClearedLevel();
		
		// Set before updateTitle, because updateTitle reads this level to choose the name.
		GameProgress.getInstance().setLevel(maxLevel);
		
		menuScene.updateTitle();
		
		pointer = new com.bellanor.runemover.hud.SmokeEmitter();
		entities.add(pointer);
		
		// Offsets the pointer by (30, 40) from the start marker. A tap instead offsets it by (80,
		// 90) from the touch rectangle, which is built 50 left of and above its marker.
		pointer.b(startLocation.A_() + 30, startLocation.B_() + 40);
		this.a(pointer);
		this.a((org.andengine.c.d.c)this);
	}

	@Override
	public void onShow() {
		try {
			// If loadResources failed, music is null. The resulting exception is caught and
			// printed, and showing continues.
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SceneManager.getInstance().hideLoading();
		
		// The reveal animation is skipped on this device model
		if (Build.MODEL.toUpperCase().startsWith("SGH-I897")) {}
		else {
			final int maxLevel = ProgressData.getInstance().getCappedMaxLevel();
			// The sequence runs only for a newly reached level. For example, a previous max of 3,
			// a capped max of 4 and a cleared level of 3 start it for the routes of level 4.
			if (unlockedStage > -1 && unlockedStage < 9 && maxLevel > ProgressData.getInstance().getPreviousMaxLevel()) {
				beginReveal(maxLevel);
				
				// The listener's a() registers the timer and plays the travel sound; b() does
				// nothing.
				a(new org.andengine.c.a.c(1f, new org.andengine.c.a.h.a() {
					@Override
					public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {
						startRevealTimer();
					}
					@Override
					public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) {}
				}));
			}
		}
	}
	
	/**
	 * Hidden sprites are also appended to smokeSprites, which beginReveal creates before any call
	 * can reach here.
	 */
	private void addSmoke(float x, float y, float scale, boolean hidden, org.andengine.opengl.c.d.b region) {
		final org.andengine.c.f.a_2 marker = new org.andengine.c.f.a_2(x, y, region, SceneManager.getInstance().getTextureManager());
		entities.add(marker);
		marker.k(scale);
		marker.a(org.andengine.e.d.a.b_3);
		if (hidden) {
			marker.d(false);
			smokeSprites.add(marker);
		}
		this.a((b_2)marker);
	}

	private org.andengine.c.f.a_2 addLevelMarker(float x, float y, float scale, boolean hidden, org.andengine.opengl.c.d.b region, final int index) {
		final org.andengine.c.f.a_2 marker = new org.andengine.c.f.a_2(x, y, region, SceneManager.getInstance().getTextureManager());
		entities.add(marker);
		// The touch area reaches 50 beyond the marker on every side. For example, a marker at x
		// 480 with n() of 60 gives a rectangle from 430 to 590.
		org.andengine.c.c.e rect = new org.andengine.c.c.e(x - 50, y - 50, 100 + marker.n(), 100 + marker.o(), SceneManager.getInstance().getTextureManager()) {			
			@Override
			public boolean a(final org.andengine.input.a.a_2 event, final float x, final float y) {
				// Returns true for every event; only g() events move the pointer and change the
				// selected level.
				if (event.g()) {
					pointer.b(A_() + 80, B_() + 90);
					GameProgress.getInstance().setLevel(index);
					menuScene.updateTitle();
				}
				return true;
			}
		};
		entities.add(rect);
		marker.k(scale);
		// Hidden markers are still built and returned, so they keep their index in levelSprites.
		// Neither the marker nor its rectangle is passed to the scene's a().
		if (!hidden) {
			this.a((b_2)marker);
			rect.d(false);
			this.a((b_2)rect);
			this.a((org.andengine.c.d.d)rect);
		}
		
		return marker;
	}
	
	private void addLevelMarkers() {
		org.andengine.opengl.c.d.b city = ResourceManager.getInstance().getRegion("MAP_CITY");
		org.andengine.opengl.c.d.b obelisk = ResourceManager.getInstance().getRegion("MAP_OBELISK");
		int maxLevel = ProgressData.getInstance().getMaxLevel();
		levelSprites = new ArrayList<org.andengine.c.f.a_2>();
		// Markers beyond the reached level stay hidden
		levelSprites.add(addLevelMarker(39, 577, 1, false, city, 0));
		levelSprites.add(addLevelMarker(480, 482, 1, maxLevel < 1, city, 1));
		levelSprites.add(addLevelMarker(5, 264, 1, maxLevel < 2, city, 2));
		levelSprites.add(addLevelMarker(240, 40, 1, maxLevel < 3, city, 3));
		levelSprites.add(addLevelMarker(455, 201, 1, maxLevel < 4, city, 4));
		levelSprites.add(addLevelMarker(685, 460, 1, maxLevel < 5, city, 5));
		levelSprites.add(addLevelMarker(830, 648, 1, maxLevel < 6, city, 6));
		levelSprites.add(addLevelMarker(1300, 620, 1, maxLevel < 7, city, 7));
		levelSprites.add(addLevelMarker(930, 412, 1, maxLevel < 8, city, 8));
		levelSprites.add(addLevelMarker(1180, 78, 1, maxLevel < 9, obelisk, 9));
	}
	
	private void addGridTiles() {
		int maxLevel = ProgressData.getInstance().getMaxLevel();
		// Draws the route segments of every reached level
		for (int i = 0; i < LevelRoutes.routes.length; i++) {
			for (int j = 0; j < LevelRoutes.routes[i].length; j++) {
				if (i <= maxLevel) {
					org.andengine.c.c.d line = new org.andengine.c.c.d(LevelRoutes.routes[i][j][0] - 140,
							LevelRoutes.routes[i][j][1] - 100,
							LevelRoutes.routes[i][j][2] - 140,
							LevelRoutes.routes[i][j][3] - 100, SceneManager.getInstance().getTextureManager());
					entities.add(line);
					line.a(0, 0, 0, .3f);
					line.c(3f);
					this.a((b_2)line);
				}
			}
		}
	}
	
	private void beginReveal(int maxLevel) {
		// The index and list are reset on each call. The timer is only built here;
		// startRevealTimer registers it.
		revealIndex = 0;
		smokeSprites = new ArrayList<org.andengine.c.f.a_2>();
		addSmokeClouds(maxLevel, true);
		revealTimer = new org.andengine.b.b.c.b(.05f, true, new org.andengine.b.b.c.a() {
			@Override
			public void a(org.andengine.b.b.c.b pTimerHandler) {
				// With three sprites, ticks 1 to 3 call d(true) on indices 0 to 2. Tick 4 posts a
				// runnable that passes the timer to b(), and it raises the index to 4, so later
				// ticks do nothing.
				if (revealIndex < smokeSprites.size()) {
					smokeSprites.get(revealIndex).d(true);
					revealIndex++;
				}
				else if (revealIndex == smokeSprites.size()) {
					revealIndex++;
					SceneManager.getInstance().getActivity().a(new Runnable() {
						@Override
						public void run() {
							b(revealTimer);
						}
					});
				}
			}
		});
	}
	
	private void startRevealTimer() {
		ResourceManager.getInstance().playSound(travelSound);
		this.a(revealTimer);
	}
	
	/**
	 * Adds one smoke sprite per segment of routes[maxLevel], offset by (-150, -110), 10 more left
	 * and up than the route lines. maxLevel must index LevelRoutes.routes.
	 */
	private void addSmokeClouds(int maxLevel, boolean hidden) {
		final org.andengine.opengl.c.d.b region = ResourceManager.getInstance().getRegion("MAP_SMOKE");
		for (int i = 0; i < LevelRoutes.routes[maxLevel].length; i++) {
			addSmoke(LevelRoutes.routes[maxLevel][i][0] - 150,
					LevelRoutes.routes[maxLevel][i][1] - 110, .7f, hidden, region);
		}
	}
	
	private void initInput() {
		// Init pinch zoom
		if (org.andengine.input.a.a.d.a(SceneManager.getInstance().getActivity())) {
			try {
				pinchDetector = new org.andengine.input.a.b.b(this);
			} catch (Exception e) {
				pinchDetector = null;
			}
		}
		else {
			pinchDetector = null;
		}
		
		c(true);
	}

	@Override
	public void disposeScene() {
		ResourceManager.getInstance().pauseMusic(music);
		camera.m().C();
		camera.m().T();
		camera.m().S();
		// Releases the overlay's own entity list through HudScene's override before this scene's
		// list is released.
		menuScene.a();
		
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		menuScene = null;
		C();
		T();
		S();
		System.gc();
	}

	@Override
	public void loadResources() {
		try {
			// A failed load leaves music null; onShow catches the resulting exception.
			music = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ResourceManager.getInstance().loadMap();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadScene(3);
	}

	@Override
	public void a(org.andengine.input.a.b.b pPinchZoomDetector, org.andengine.input.a.a_2 pTouchEvent) {
		zoomStart = camera.t();
	}

	@Override
	public void a(org.andengine.input.a.b.b pPinchZoomDetector, org.andengine.input.a.a_2 pTouchEvent, float fZoomFactor) {
		// For example, a start of 0.8 with factor 1.5 gives 1.2, clamped to 1.0, while factor 0.5
		// gives 0.4, raised to 0.7.
		camera.d(Math.min(Math.max(.7f, zoomStart * fZoomFactor), 1.0f));
	}

	@Override
	public void b(org.andengine.input.a.b.b pPinchZoomDetector, org.andengine.input.a.a_2 pTouchEvent, float fZoomFactor) {
		camera.d(Math.min(Math.max(.7f, zoomStart * fZoomFactor), 1.0f));
	}

	@Override
	public boolean a(org.andengine.c.d.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (pinchDetector != null) {
			try {
				pinchDetector.b(pSceneTouchEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (pSceneTouchEvent.e() == 0) {
			// Finger down: remember the start of the drag
			dragging = false;
			touchStartX = pSceneTouchEvent.i().getX();
			touchStartY = pSceneTouchEvent.i().getY();
		}
		else if (pSceneTouchEvent.e() == 2) {
			// Finger moved: pan the camera by the distance moved
			float x = pSceneTouchEvent.i().getX();
			float y = pSceneTouchEvent.i().getY();
			// For example, a move from x 300 to 320 gives a delta of 20, so 20 is subtracted from
			// camera.k(). The start is then reset to 320, so the next move is measured from there.
			dragDeltaX = (x - touchStartX);
			dragDeltaY = (y - touchStartY);
			
			float targetX = this.camera.k() - dragDeltaX;
			float targetY = this.camera.l() - dragDeltaY;
			this.camera.a(targetX, targetY);			
			touchStartX = x;
			touchStartY = y;
		}
		else {
			dragging = false;
		}
		
		// Always true, so the scene consumes every touch.
		return true;
	}

	@Override
	public void startMusic() {
		super.startMusic();
		// Each call replaces music with a freshly loaded track. Only the looping call and playback
		// sit inside the try.
		music = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		try {
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pauseMusic() {
		super.pauseMusic();
		ResourceManager.getInstance().pauseMusic(music);
	}

	@Override
	public void onPause() {
		pauseMusic();
	}
}
