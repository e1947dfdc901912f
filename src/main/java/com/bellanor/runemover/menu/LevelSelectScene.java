/*
 * Builds the stage-selection menu: a layered backdrop with wire decorations, two world tabs, two
 * track maps, a cursor that marks the chosen plate, and a drive control that leaves for play. The
 * choice lives in worldIndex and selectedIndex, read from ProgressData in createScene and written
 * back in disposeScene, so the last selection returns on the next visit. Taps on the tab hit areas
 * call selectWorld, which swaps the visible track and re-marks a plate through refreshMarkers and
 * onPoint; both tracks get this scene as their PointListener. onPoint moves the cursor and sets
 * the GameProgress level only when that level is within the saved max level. Every created entity
 * is kept in entities so disposeScene can release it.
 */
package com.bellanor.runemover.menu;

import android.view.Gravity;

import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.listener.PointListener;
import com.bellanor.runemover.map.FirstWorldMap;
import com.bellanor.runemover.map.MapLayer;
import com.bellanor.runemover.map.SecondWorldMap;
import com.bellanor.runemover.hud.ResultBanner;
import com.bellanor.runemover.hud.RoundButton;
import com.bellanor.runemover.hud.SmokeEmitter;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

public class LevelSelectScene extends PanelScene implements PointListener {

	private org.andengine.a.b.a_2 music;
	private b_2 levelNameText;
	private MapLayer desertTrack;
	private MapLayer caveTrack;
	/**
	 * Plate within the current world, counted from 0; worldIndex * 10 + selectedIndex gives the
	 * global level used by onPoint and GameProgress.
	 */
	private int selectedIndex;
	/**
	 * 0 selects desertTrack and 1 caveTrack; selectWorld clamps other values into this range.
	 */
	private int worldIndex;
	private SmokeEmitter stageCursor;
	/**
	 * Holds every entity this scene builds, wire pieces as well as their groups, so disposeScene
	 * can walk one list.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	private RoundButton desertLabel;
	private RoundButton caveLabel;
	private org.andengine.a.c.a_2 driveSound;
	
	@Override
	public void createScene()
	{
		org.andengine.b.a.c cam = SceneManager.getInstance().getActivity().getCamera();
		cam.a(false);
		cam.e(100000f);
		cam.f(100000f);
		cam.g(10f);
		cam.d(1f);
		cam.a(640, 400);
		
		driveSound = ResourceManager.getInstance().getSound("sfx/menus/drive.mp3");
		
		EffectManager.getInstance().setup(Gravity.RIGHT, Gravity.TOP);		
		
		entities = new ArrayList<org.andengine.c.a_2>();		
		// Only a negative index is corrected below; the saved pack is used unchecked by
		// placeMarker and clamped later by selectWorld.
		selectedIndex = ProgressData.getInstance().getLastFreeRideSelectionIndex();
		worldIndex = ProgressData.getInstance().getLastFreeRideSelectionPack();
		
		if(selectedIndex < 0)
			selectedIndex = 0;
		
		org.andengine.c.f.a.c upgradeLayer = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTexture("UPGRADE"), 2, SceneManager.getInstance().getTextureManager()); 
		entities.add(upgradeLayer);

		org.andengine.c.f.a_2 background1 = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_BACKGROUND1"), SceneManager.getInstance().getTextureManager()); 
		entities.add(background1);
		
		org.andengine.c.f.a_2 background2 = new org.andengine.c.f.a_2(1279, 200, ResourceManager.getInstance().getRegion("GAME_BACKGROUND2"), SceneManager.getInstance().getTextureManager()); 
		entities.add(background2);		
		
		background1.k(2.0f);
		background1.b(background1.n()/2, background1.o()/2);		
		
		background2.k(2.0f);
		
		upgradeLayer.b(background1);
		upgradeLayer.b(background2);
		
		a((org.andengine.c.b_2) upgradeLayer);
		
		org.andengine.c.c.e overlay = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		overlay.a(org.andengine.e.d.a.b_3);
		entities.add(overlay);	
		overlay.b(0.65f);
		a((org.andengine.c.b_2) overlay);
		
		// place wires
		addWires(0, 215, 13, 0);
		addWires(100, 790, 12, -45);
		addWires(0, 550, 13, 0);
		addWires(-30, 400, 5, -65);
		addWires(-10, 170, 8, -20);
		addWires(100, -25, 12, 40);
		addWires(500, 800, 8, -80);
		addWires(650, -20, 10, 55);		
		
		b_2 title = new b_2(240, 10, ResourceManager.getInstance().getFont(), "RUN 'EM OVER", SceneManager.getInstance().getTextureManager());
		a((org.andengine.c.b_2) title);
		entities.add(title);				
		title.b(0.15f);	

		org.andengine.c.c.e whiteBar = new org.andengine.c.c.e(0, 0, 1280, 150, SceneManager.getInstance().getTextureManager());
		whiteBar.a(org.andengine.e.d.a.b_3);		
		whiteBar.b(0.5f);
		a((org.andengine.c.b_2) whiteBar);
		entities.add(whiteBar);
		
		org.andengine.c.c.e whiteLine = new org.andengine.c.c.e(0, 150, 1280, 18, SceneManager.getInstance().getTextureManager());
		whiteLine.a(238.0f / 255, 238.0f / 255, 238.0f / 255, 0.3f);		
		a((org.andengine.c.b_2) whiteLine);		
		entities.add(whiteLine);		
		
		org.andengine.c.c.e whiteBar2 = new org.andengine.c.c.e(0, 650, 1280, 150, SceneManager.getInstance().getTextureManager());
		whiteBar2.a(org.andengine.e.d.a.b_3);		
		whiteBar2.b(0.5f);
		a((org.andengine.c.b_2) whiteBar2);
		entities.add(whiteBar2);

		org.andengine.c.c.e whiteLine2 = new org.andengine.c.c.e(0, 632, 1280, 18, SceneManager.getInstance().getTextureManager());
		whiteLine2.a(238.0f / 255, 238.0f / 255, 238.0f / 255, 0.3f);		
		a((org.andengine.c.b_2) whiteLine2);		
		entities.add(whiteLine2);			
		
		b_2 stage = new b_2(10, 105, ResourceManager.getInstance().getFont(), "SELECT STAGE", SceneManager.getInstance().getTextureManager());
		stage.k(0.7f);
		a((org.andengine.c.b_2) stage);
		entities.add(stage);						
		
		// These three must run before the end of createScene: selectWorld presses and releases
		// desertLabel and caveLabel, rewrites levelNameText, and placeMarker reads plate positions
		// from the tracks, so any of them still null there would throw.
		createWorldButtons();		
		createLevelLabel();		
		createTracks();
		
		// The icon that opens the leaderboard exists only when the activity reports a signed-in
		// user.
		if(SceneManager.getInstance().getActivity().isSignedIn())
			addUpgradeIcon();
			
		ResultBanner driveBanner = new ResultBanner(1125, 680, 0); 
		entities.add(driveBanner);		

		org.andengine.c.c.e drive = new org.andengine.c.c.e(1125, 680, 140, 120, SceneManager.getInstance().getTextureManager())
		{
			@Override
			public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// On g() the sound plays, start scene id 2 is recorded and scene 5 is loaded; the
				// handler returns true for every event, so the touch is consumed even when nothing
				// happens.
				if(pSceneTouchEvent.g())
				{
					ResourceManager.getInstance().playSound(driveSound);
					SceneManager.getInstance().setStartSceneId(2);
					SceneManager.getInstance().loadScene(5);									
				}
					
				return true;
			}			
		};
		entities.add(drive);
		drive.d(false);
			
		a((org.andengine.c.b_2) driveBanner);
		a((org.andengine.c.b_2) drive);		
		
		stageCursor = new SmokeEmitter();
		stageCursor.k(0.7f);
		a(stageCursor);
		entities.add(stageCursor);
		
		// placeMarker uses the saved worldIndex before selectWorld clamps it, so a saved pack
		// outside 0 and 1 marks nothing here; selectWorld then shows the right track and re-marks
		// through refreshMarkers.
		placeMarker(selectedIndex);
		selectWorld(worldIndex);

		a((org.andengine.c.d.d) drive);		
		SceneManager.getInstance().hideLoading();		
		
		try 
		{
			// music comes from loadResources or startMusic; any exception is printed and swallowed
			// so the menu still appears without music.
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addUpgradeIcon() {
		org.andengine.c.f.a_2 icon = new org.andengine.c.f.a_2(-10, 690, ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"), SceneManager.getInstance().getTextureManager())
		{
			@Override
			public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				if (pSceneTouchEvent.g())
				{
					// Opens the leaderboard for the current GameProgress level, which onPoint
					// keeps equal to the marked plate's global level.
					SceneManager.getInstance().getActivity().showLeaderboard(GameProgress.getInstance().getLevel());
					return true;
				}
				
				// Events that fail g() go to the default handling instead of being consumed.
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}				
		};
		entities.add(icon);
		a((org.andengine.c.b_2) icon); 
		icon.k(0.75f);
		icon.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		icon.b(0.8f);
		
		org.andengine.c.f.a_2 arrow = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("MAP_PODIUM"), SceneManager.getInstance().getTextureManager());
		arrow.b(-arrow.n() / 2  + icon.n() / 2, -arrow.o() / 2 + icon.o() / 2);
		icon.a(arrow);
		
		entities.add(arrow);
		
		a((org.andengine.c.d.d) icon);
	}

	private void placeMarker(int index)
	{
		// A worldIndex other than 0 or 1 matches no case, leaving the cursor where it was.
		switch(worldIndex)
		{
		case 0: onPoint(index, desertTrack.getPlateX(index), desertTrack.getPlateY(index)); break;
		case 1: onPoint(index, caveTrack.getPlateX(index), caveTrack.getPlateY(index)); break;
		}
	}
	
	private void createTracks()
	{
		desertTrack = new FirstWorldMap(10, this);		
		entities.add(desertTrack);
		a(desertTrack);
		
		// caveTrack starts hidden; which of the two tracks shows is decided afterwards by
		// selectWorld.
		caveTrack = new SecondWorldMap(1, this);		
		caveTrack.hide();
		a(caveTrack);
		entities.add(caveTrack);
	}
	
	private void selectWorld(int world)
	{
		// Clamps the world so the LevelData arrays are only read at 0 or 1: -3 becomes 0 and 5
		// becomes 1.
		if(world < 0)
			world = 0;
		else if(world > 1)
			world = 1;					
		
		levelNameText.a(LevelData.levelDescriptions[world]);			
		levelNameText.f(10.0f + -levelNameText.n() * 0.2f);		
						
		// The bound is the incoming world's unlockLevels entry, but placeMarker still sees the
		// previous worldIndex, so plate 0 is first marked on the old track; refreshMarkers below
		// marks it again on the new one.
		if(selectedIndex > LevelData.unlockLevels[world])
		{
			selectedIndex = 0;
			placeMarker(selectedIndex);
		}		
		
		// Must be set before the switch so refreshMarkers and onPoint compute worldIndex * 10 +
		// plate for the new world.
		worldIndex = world;
		
		switch(world)
		{
		case 0: 
			caveLabel.press();
			desertLabel.release();
			// The world index is stored through setCoins, and onBackKeyPressed reads it back to
			// choose where to return.
			GameProgress.getInstance().setCoins(0);
			caveTrack.hide();
			desertTrack.show();
			refreshMarkers(selectedIndex);
			break;
		case 1: 
			caveLabel.release();
			desertLabel.press();
			GameProgress.getInstance().setCoins(1);
			caveTrack.show();
			desertTrack.hide();
			refreshMarkers(selectedIndex); 
			break;
		}
	}
	
	private void createLevelLabel() 
	{
		// Starts with the first world's description; selectWorld replaces the text whenever a
		// world is chosen.
		levelNameText = new b_2(-30, 645, ResourceManager.getInstance().getFont(), LevelData.levelDescriptions[0], 46, SceneManager.getInstance().getTextureManager());
		levelNameText.k(0.6f);
		levelNameText.f(10.0f + -levelNameText.n() * 0.2f);
		a((org.andengine.c.b_2) levelNameText);
		entities.add(levelNameText);
	}

	private void createWorldButtons() 
	{
		desertLabel = new RoundButton(30, 168, "THE DESERT");	
		a(desertLabel);
		entities.add(desertLabel);
		
		caveLabel = new RoundButton(300, 168, "THE CAVE");
		a(caveLabel);		
		entities.add(caveLabel);
		// Each hit area calls selectWorld on g() and returns true for every event, so touches
		// never fall through to entities beneath it.
		org.andengine.c.c.e desertHitArea = new org.andengine.c.c.e(30, 148, 300, 90, SceneManager.getInstance().getTextureManager())
		{
			@Override
			public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.g())
					selectWorld(0);
				
				return true;
			}
		};
		
		entities.add(desertHitArea);
		desertHitArea.d(false);
		desertHitArea.g(true);
		a((org.andengine.c.b_2) desertHitArea);		
		a((org.andengine.c.d.d) desertHitArea);
		
		org.andengine.c.c.e caveHitArea = new org.andengine.c.c.e(300, 148, 300, 90, SceneManager.getInstance().getTextureManager())
		{
			@Override
			public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.g())
						selectWorld(1);
					
					return true;
				}			
		};
		
		entities.add(caveHitArea);
		caveHitArea.d(false);
		caveHitArea.g(true);
		a((org.andengine.c.b_2) caveHitArea);		
		a((org.andengine.c.d.d) caveHitArea);
		
	}	
	
	/**
	 * Piece a sits at (a * 104, a * 8) inside the group, so 13 pieces reach x = 1248 and y = 96
	 * before the group's own placement and rotation. A count of 0 still adds an empty group. Every
	 * piece goes into entities so disposeScene releases it.
	 */
	private void addWires(final float x, final float y, int length, float rotation)
	{
		org.andengine.c.a_2 wires = new org.andengine.c.a_2();
		entities.add(wires);
		
		for(int a = 0;a < length;a++)
		{
			org.andengine.c.f.a_2 wire = new org.andengine.c.f.a_2(a * 104, a * 8, ResourceManager.getInstance().getRegion("UPGRADE_WIRE"), SceneManager.getInstance().getTextureManager());
			wires.a(wire);
			entities.add(wire);
		}
		
		wires.b(x, y);
		wires.h(rotation);
		a(wires);
	}	
	
	@Override
	public void disposeScene()
	{
		// Saving worldIndex and selectedIndex here is what lets the next createScene restore the
		// same world and plate.
		ResourceManager.getInstance().pauseMusic(music);
		ProgressData.getInstance().setLastFreeRideSelectionPack(worldIndex);
		ProgressData.getInstance().setLastFreeRideSelectionIndex(selectedIndex);
		
		C();
		
		// Each entity gets S() and then a(); groups and their wire pieces both appear in the list,
		// so both receive the calls.
		for(int a = 0;a < entities.size();a++)
		{		
			entities.get(a).S();
			entities.get(a).a();
		}
		
		entities.clear();
		T();
	}
	
	@Override
	public void startMusic()
	{		
		super.startMusic();
		
		// Reloads the track on each start, replacing whatever loadResources stored in music.
		music = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");		
		
		try 
		{
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
			
	@Override
	public void loadResources()
	{
		try
		{
		// A failure is printed and swallowed, leaving music unassigned; the later music.a(true)
		// calls sit inside try blocks that catch Exception.
		music = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		ResourceManager.getInstance().loadFont();
		ResourceManager.getInstance().loadUpgrade();
		ResourceManager.getInstance().loadMap();
	}	
	
	@Override
	public void pauseMusic()
	{
		super.pauseMusic();	
		ResourceManager.getInstance().pauseMusic(music);
	}
	
	/**
	 * Pause takes the same path as pauseMusic, including super.pauseMusic, so music is paused in
	 * both cases.
	 */
	@Override
	public void onPause()
	{
		pauseMusic();
	}	
	
	public LevelSelectScene()
	{
		super(11);
	}

	@Override
	public void onBackKeyPressed() {
		// When y() holds, u() handles the key; otherwise the world stored through setCoins picks
		// the target, 1 loading scene 3 and any other value scene 1.
		if(y())
			u();
		else if(GameProgress.getInstance().getCoins() == 1)
			SceneManager.getInstance().loadScene(3);
		else
			SceneManager.getInstance().loadScene(1);
	}

	/**
	 * The global level number is worldIndex * 10 + plate. The given plate is marked; in world 1 a
	 * plate above the max level gives way to plate maxLevel - 10, so a maxLevel of 13 marks plate 3.
	 */
	private void refreshMarkers(int lastPackSelection) {
		// Example in world 0 with maxLevel 4 and lastPackSelection 7: 4 < 7, the desert branch
		// still calls onPoint(7, ...), and onPoint rejects it since 4 >= 7 fails, so the cursor
		// does not move.
		int maxLevel = ProgressData.getInstance().getMaxLevel();
			
		if(maxLevel < worldIndex * 10 + lastPackSelection)
		{
			if(worldIndex == 0)
				onPoint(lastPackSelection, desertTrack.getPlateX(lastPackSelection), desertTrack.getPlateY(lastPackSelection));
			else
				onPoint(maxLevel - 10, caveTrack.getPlateX(maxLevel - 10), caveTrack.getPlateY(maxLevel - 10));
		}
		else
		{
			if(worldIndex == 0)
				onPoint(lastPackSelection, desertTrack.getPlateX(lastPackSelection), desertTrack.getPlateY(lastPackSelection));
			else
				onPoint(lastPackSelection, caveTrack.getPlateX(lastPackSelection), caveTrack.getPlateY(lastPackSelection));			
		}
		
	}

	@Override
	public void onPoint(int plate, float x, float y) {
		// Only negative values are corrected; a worldIndex above 1 passes into the level
		// computation unchanged.
		if(worldIndex < 0)
			worldIndex = 0;
		
		// Locks out plates beyond progress: in world 1, plate 2 needs maxLevel >= 12, so with 11
		// neither selectedIndex, the GameProgress level nor the cursor changes.
		if(ProgressData.getInstance().getMaxLevel() >= worldIndex * 10 + plate)
		{
			selectedIndex = plate;
			GameProgress.getInstance().setLevel(worldIndex * 10 + plate);			
			stageCursor.b(25 + x, 35 + y);
		}
	}
}
