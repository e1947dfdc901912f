/*
 * Builds a vehicle-shop menu scene and handles its touches and music. createScene lays out the
 * backgrounds, rows of wire pieces, a framed panel, a vehicle selector with two arrow touch areas,
 * a money bar, an item preview, a progress banner and a run button, then plays the music that
 * loadResources loaded. The selector reports choices through onSelect, which dims the arrows at
 * either end of the range and enables the run button only for an owned vehicle or one whose
 * BalanceTables threshold is within the balance. The run button checks that rule again before
 * passing the selected index to one VehicleScene built during createScene. The banner area sends
 * the player to one of three scenes chosen from the score and the highest level, and every created
 * entity goes into one list so disposeScene can release them together.
 */
package com.bellanor.runemover.menu;

import android.os.Bundle;
import android.view.Gravity;

import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.listener.SelectionListener;
import com.bellanor.runemover.hud.CarSelector;
import com.bellanor.runemover.hud.MoneyBar;
import com.bellanor.runemover.hud.ResultBanner;
import com.bellanor.runemover.hud.ShopItemPanel;
import com.bellanor.runemover.hud.SilverArrows;
import com.bellanor.runemover.hud.UpgradeButton;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.scene.VehicleScene;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.b_2;

public class UpgradeScene extends PanelScene implements SelectionListener {

	/**
	 * Entities, sprites, texts, touch areas and the VehicleScene built by this scene are appended
	 * here, so disposeScene can walk the list once and then clear it.
	 */
	private ArrayList <org.andengine.c.a_2> sprites;

	/**
	 * Created once in createScene with a null Bundle and reused for every run-button press;
	 * openVehicleScene passes the chosen vehicle index as the code.
	 */
	private VehicleScene vehicleScene;

	private SilverArrows leftToggle;
	private SilverArrows rightToggle;
	/**
	 * Set by loadResources and replaced by startMusic; createScene, pauseMusic and disposeScene
	 * act on whatever instance is stored at that moment, and it stays null if nothing has been
	 * stored yet.
	 */
	private org.andengine.a.b.a_2 music;

	private MoneyBar moneyBar;

	private CarSelector vehicleSelector;

	private ShopItemPanel vehiclePreview;

	private UpgradeButton runButton;

	/**
	 * Loaded in createScene; the banner handler plays paperSound for the score and max-level
	 * routes and driveSound for the fallback route.
	 */
	private org.andengine.a.c.a_2 driveSound;
	private org.andengine.a.c.a_2 paperSound;
	
	public UpgradeScene() {
		super(4);
	}
	
	@Override
	public void createScene() {

		org.andengine.b.a.c camera = SceneManager.getInstance()
				.getActivity().getCamera();
		camera.e(100000.f);
		camera.f(100000.f);
		camera.d(1.f);
		camera.a(false);
		camera.a(
				640.f,
				400.f);

		EffectManager.getInstance().init(Gravity.RIGHT, Gravity.TOP);
		// A new list is started on every createScene, so no entries from an earlier build carry
		// over.
		sprites = new ArrayList <org.andengine.c.a_2> ();
	
		driveSound = ResourceManager.getInstance().loadSound("sfx/menus/drive.mp3");
		paperSound = ResourceManager.getInstance().loadSound("sfx/menus/paper.mp3");

		org.andengine.c.f.a.c upgrade;
		upgrade = new org.andengine.c.f.a.c(
			ResourceManager.getInstance().getTexture("UPGRADE"), 
			2,
			SceneManager.getInstance().getTextureManager());
		sprites.add(upgrade);

		org.andengine.c.f.a_2 background1 = 
			new org.andengine.c.f.a_2(
				0, 
				0,
				ResourceManager.getInstance().getRegion("GAME_BACKGROUND1"),
				SceneManager.getInstance().getTextureManager());
		sprites.add(background1);

		org.andengine.c.f.a_2 background2 = 
			new org.andengine.c.f.a_2(
				1279.f, 
				200.f,
				ResourceManager.getInstance().getRegion("GAME_BACKGROUND2"),
				SceneManager.getInstance().getTextureManager());
		sprites.add(background2);

		{
			background1.k(2.f);
			background1.b(background1.n() / 2.f, background1.o() / 2.f);

			background2.k(2.f);

			upgrade.b(background1);
			upgrade.b(background2);
			a((b_2) upgrade);
		}

		org.andengine.c.c.e wireEntity;
		wireEntity = new org.andengine.c.c.e(
			0, 0, 
			1280.f,
			800.f,
			SceneManager.getInstance().getTextureManager());
		wireEntity.a(org.andengine.e.d.a.b_3);
			
		sprites.add(wireEntity);

		wireEntity.b(0.65f);
		a((b_2) wireEntity);

		{
			// Eight wire rows with different piece counts and angles; buildWires turns each count
			// into a row of pieces.
			buildWires(
				0.f,
				215.f,
				13, 
				0.f);
			buildWires(
				100.f,
				790.f,
				12, 
				-45.f);
			buildWires(
				0.f,
				550.f,
				13, 
				0.f);
			buildWires(
				-30.f,
				400.f,
				5, 
				-65.f);
			buildWires(
				-10.f,
				170.f,
				8, 
				-20.f);
			buildWires(
				100.f,
				-25.f,
				12, 
				40.f);
			buildWires(
				500.f,
				800.f,
				8, 
				-80.f);
			buildWires(
				650.f,
				-20.f,
				10, 
				55.f);
		}

		{
			org.andengine.c.g.b_2 titleText = new org.andengine.c.g.b_2(
				240.f, 
				10.f, 
				ResourceManager.getInstance().getFont(), 
				"RUN 'EM OVER",
				SceneManager.getInstance().getTextureManager());

			titleText.b(0.15f);
			a((b_2) titleText);
			sprites.add(titleText);
		}

		{
			org.andengine.c.c.e topRect = new org.andengine.c.c.e(
				0, 
				0, 
				1280.f, 
				150.f, 
				SceneManager.getInstance().getTextureManager());
			topRect.a(org.andengine.e.d.a.b_3);

			topRect.b(0.5f);
			a((b_2) topRect);
			sprites.add(topRect);


			org.andengine.c.c.e topLine = new org.andengine.c.c.e(
				0, 
				150.f, 
				1280.f, 
				18.f, 
				SceneManager.getInstance().getTextureManager());
			topLine.a(
				0.93333334f, 
				0.93333334f, 
				0.93333334f, 
				0.3f);
			a((b_2) topLine);
			sprites.add(topLine);

			org.andengine.c.c.e bottomRect = new org.andengine.c.c.e(
				0, 
				650.f, 
				1280.f, 
				150.f, 
				SceneManager.getInstance().getTextureManager());
			bottomRect.a(org.andengine.e.d.a.b_3);

			bottomRect.b(0.5f);
			a((b_2) bottomRect);
			sprites.add(bottomRect);

			org.andengine.c.c.e bottomLine = new org.andengine.c.c.e(
				0, 
				632.f, 
				1280.f, 
				18.f, 
				SceneManager.getInstance().getTextureManager());
			bottomLine.a(
				0.93333334f, 
				0.93333334f, 
				0.93333334f, 
				0.3f);
			a((b_2) bottomLine);
			sprites.add(bottomLine);
			
		}

		{
			org.andengine.c.g.b_2 buyText = new org.andengine.c.g.b_2(
				100.f, 
				105.f, 
				ResourceManager.getInstance().getFont(), 
				"BUY NEW VEHICLE",
				SceneManager.getInstance().getTextureManager());

			buyText.k(0.7f);
			a((b_2) buyText);
			sprites.add(buyText);
		}

		buildPanel(
			70.f, 
			185.f);
	
		buildToggles();

		{
			vehicleSelector = new CarSelector(
				70.f, 
				180.f, 
				this);
			a(vehicleSelector);
			sprites.add(vehicleSelector);
		}

		{
			moneyBar = new MoneyBar(
					940.f, 
					168.f);
			a(moneyBar);
			sprites.add(moneyBar);
		}

		{
			vehiclePreview = new ShopItemPanel(
				730.f, 
				340.f);
			a(vehiclePreview);
			sprites.add(vehiclePreview);
		}

		{
			// A positive maxLevel picks layer 1, but a score of exactly 1 overrides it with layer
			// 2; e.g. maxLevel 3 with score 1 gives 2, and maxLevel 0 with score 0 gives 0.
			int maxLevel = ProgressData.getInstance().getMaxLevel();

			int layer = 0;

			if (maxLevel > 0)
				layer = 1;
			
			if (GameProgress.getInstance().getScore() == 1)
				layer = 2;

			ResultBanner banner = new ResultBanner(
					1125.f,
					680.f,
					layer);

			sprites.add(banner);

			// The handler keeps maxLevel as it was at creation but reads the score again on every
			// touch, so a score change after createScene changes the route and a level change does
			// not.
			final int maxLevel_ = maxLevel;
			// Touch area over the banner; the target scene depends on the player's progress
			org.andengine.c.c.e buyArea = 
				new org.andengine.c.c.e(
					1125.f,
					680.f,
					140.f, 
					120.f,
					SceneManager.getInstance().getTextureManager()) {

				@Override
				public boolean a(org.andengine.input.a.a_2 event, float x, float y) {

					// Only events for which g() is true are handled; all others go to the
					// superclass implementation.
					if (event.g()) {

						// Same priority as the layer choice: score 1 first, then a positive max
						// level, then the fallback.
						if (GameProgress.getInstance().getScore() == 1) {

							ResourceManager.getInstance().playSound(paperSound);

							// When scene 11 is not loaded yet, it is stored as the start scene id
							// and scene 5 is loaded instead; otherwise 11 is loaded directly. The
							// branch for scene 6 works the same way.
							if (!ResourceManager.getInstance().isLoaded(11)) {
								SceneManager.getInstance().setStartSceneId(11);
								SceneManager.getInstance().loadScene(5);
							}
							else
								SceneManager.getInstance().loadScene(11);
						}
						else if (maxLevel_ > 0) {
							ResourceManager.getInstance().playSound(paperSound);

							if (!ResourceManager.getInstance().isLoaded(6)) {
								SceneManager.getInstance().setStartSceneId(6);
								SceneManager.getInstance().loadScene(5);
							}
							else
								SceneManager.getInstance().loadScene(6);
						}
						else {
							// The fallback sets the level to 0 and goes through scene 5 with 2 as
							// the start id, without checking whether scene 2 is loaded.
							ResourceManager.getInstance().playSound(driveSound);
							GameProgress.getInstance().setLevel(
								0);
							SceneManager.getInstance().setStartSceneId(2);
							SceneManager.getInstance().loadScene(5);
						}
					}
					else
						return super.a(event, x, y);

					return true;
				}
			};
		
			sprites.add(buyArea);

			buyArea.d(false);
			buyArea.g(true);

			a((b_2) banner);
			a((b_2) buyArea);
			a((org.andengine.c.d.d) buyArea);
		}

		buildRunButton();

		{
			// Built after the run button and kept for the scene's lifetime; its onCreate is called
			// here directly rather than by the platform.
			vehicleScene = new VehicleScene();
			
			vehicleScene.onCreate((Bundle) null);
			sprites.add(vehicleScene);
		}

		{
			
			// Must run after buildToggles and buildRunButton because it uses both arrows and
			// runButton. The selection starts at the highest index, so the right arrow is always
			// dimmed and the left one only when that index is 0.
			if (vehicleSelector.getMaxIndex() == 0)
				leftToggle.dim();

			rightToggle.dim();

			vehicleSelector.setSelectedIndex(
				vehicleSelector.getMaxIndex() );

			vehiclePreview.showItem(
				vehicleSelector.getMaxIndex() );

			// For an unowned vehicle the button is enabled when its threshold is at most the
			// balance: threshold 500 with balance 500 enables it, and balance 499 disables it. An
			// owned vehicle keeps the activation from buildRunButton.
			if (!ProgressData.getInstance().isVehicleOwned(
					vehicleSelector.getMaxIndex()))  {

				if (BalanceTables.levelThresholds[
					vehicleSelector.getMaxIndex()] <= 
					ProgressData.getInstance().getBalance())
					runButton.activate();
				else
					runButton.deactivate();

				runButton.showBuyLabel();
			}
			else 
				runButton.showSelectLabel();
		}

		// If music is still null, the exception from music.a is caught and printed, so the rest of
		// the scene stays built.
		try {
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildToggles() {
		
		{
			leftToggle = new SilverArrows(
				180.f, 
				700.f, 
				true);
			sprites.add(leftToggle);
			a(leftToggle);

			org.andengine.c.c.e leftArea = 
				new org.andengine.c.c.e(
					160.f,
					680.f,
					100.f, 
					100.f,
					SceneManager.getInstance().getTextureManager()) {
				@Override
				public boolean a(org.andengine.input.a.a_2 event, float x, float y) {
					// The handler reads vehicleSelector and runButton at touch time, so runButton
					// need not exist yet when buildToggles runs; createScene assigns it before
					// returning. The boolean from selectPrevious picks the label: true shows the
					// select label, false the buy label.
					if (event.g()) {
						
						if (vehicleSelector.selectPrevious()) {
							runButton.showSelectLabel();
						}
						else {
							runButton.showBuyLabel();
						}

					}

					// Every event is reported as consumed, unlike the banner area, which passes
					// other events to its superclass.
					return true;
				}
			};
		
			sprites.add(leftArea);

			leftArea.d(false);
			leftArea.g(true);

			a((b_2) leftArea);
			a((org.andengine.c.d.d) leftArea);
		}

		{
			rightToggle = new SilverArrows(
				460.f, 
				700.f, 
				false);
			sprites.add(rightToggle);
			a(rightToggle);
			
			org.andengine.c.c.e rightArea = 
				new org.andengine.c.c.e(
					440.f,
					680.f,
					100.f, 
					100.f,
					SceneManager.getInstance().getTextureManager()) {
				@Override
				public boolean a(org.andengine.input.a.a_2 event, float x, float y) {
					if (event.g()) {
			
						// Mirrors the left area, using selectNext.
						if (vehicleSelector.selectNext()) {
							runButton.showSelectLabel();
						}
						else {
							runButton.showBuyLabel();
						}
						
					}
					return true;
				}
			};

			sprites.add(rightArea);

			rightArea.d(false);
			rightArea.g(true);

			a((b_2) rightArea);
			a((org.andengine.c.d.d) rightArea);
		}
	}

	private void buildRunButton() {
		{
			runButton = new UpgradeButton(
				1138.f, 
				582.f) {
				@Override
				public boolean a(
					org.andengine.input.a.a_2 event, 
					float touchX, 
					float touchY) {

					// The press is not gated on whether the button was activated; openVehicleScene
					// repeats the owned-or-affordable check itself.
					if (event.g()) {
						openVehicleScene(vehicleSelector.getSelectedIndex());
					}

					return true;
				}
			};
			
			sprites.add(runButton);

			a((b_2) runButton);
			a((org.andengine.c.d.d) runButton);

			// Starts active; createScene may deactivate it afterwards when the first selection is
			// unowned and too expensive.
			runButton.activate();
		}
	}

	private void openVehicleScene(int vehicleIndex) {

		// Ownership short-circuits the price check. Otherwise the threshold must not exceed the
		// balance: threshold 1200 with balance 1000 does nothing. vehicleIndex must be a valid
		// index into levelThresholds.
		if (ProgressData.getInstance().isVehicleOwned(vehicleIndex) || 
				BalanceTables.levelThresholds[vehicleIndex] <= 
					ProgressData.getInstance().getBalance()) {	
			loadAndEnterWithCode(vehicleScene, vehicleIndex);
		}
	}

	private void buildPanel(float x, float y) {

		// The pieces are attached to one parent entity created with x and y, and the parent is
		// passed to a only after all its children are attached.
		org.andengine.c.a_2 entity;
		entity = new org.andengine.c.a_2(
			x, 
			y);

		sprites.add(entity);

		org.andengine.c.c.e rectangle;
		rectangle = new org.andengine.c.c.e(
			25.f, 
			29.f,
			534.f, 
			325.5f,
			SceneManager.getInstance().getTextureManager());
		rectangle.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rectangle.a(
			0.93333334f, 
			0.93333334f, 
			0.93333334f, 
			0.25f);
		
		entity.a(rectangle);
		sprites.add(rectangle);

		// The four corners reuse the UPGRADE_VEHICLELAYEREDGE region and differ in their first two
		// arguments (0 or 500, 1 or 297.5) and in the boolean calls made on three of them.
		org.andengine.c.f.a_2 topLeft;
		topLeft = new org.andengine.c.f.a_2(
				0, 1.f,
				ResourceManager.getInstance()
					.getRegion("UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		entity.a(topLeft);
		sprites.add(topLeft);

		org.andengine.c.f.a_2 bottomLeft;
		bottomLeft = new org.andengine.c.f.a_2(
				0, 
				297.5f,
				ResourceManager.getInstance().getRegion(
					"UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		bottomLeft.b(true);
		entity.a(bottomLeft);
		sprites.add(bottomLeft);

		org.andengine.c.f.a_2 topRight;
		topRight = new org.andengine.c.f.a_2(
				500.f, 1.f,
				ResourceManager.getInstance()
					.getRegion("UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		topRight.a(true);
		entity.a(topRight);
		sprites.add(topRight);

		org.andengine.c.f.a_2 bottomRight;
		bottomRight = new org.andengine.c.f.a_2(
				500.f, 
				297.5f,
				ResourceManager.getInstance().getRegion(
					"UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		bottomRight.a(true, true);
		entity.a(bottomRight);
		sprites.add(bottomRight);

		{
			// The four bars share one dark colour given as three components; rect2 and rect3
			// differ only in their second argument (2 and 352), rect4 and rect5 only in their
			// first (1 and 557).
			org.andengine.c.c.e rect2 = new org.andengine.c.c.e(
				85.f, 
				2.f, 
				415.f, 
				28.f, 
				SceneManager.getInstance().getTextureManager());


			rect2.a(
				0.07450981f, 
				0.047058824f, 
				0.023529412f);
			entity.a(rect2);
			sprites.add(rect2);


			org.andengine.c.c.e rect3 = new org.andengine.c.c.e(
				85.f, 
				352.f, 
				415.f, 
				28.f, 
				SceneManager.getInstance().getTextureManager());

			rect3.a(
				0.07450981f, 
				0.047058824f, 
				0.023529412f);
			entity.a(rect3);
			sprites.add(rect3);

		
			org.andengine.c.c.e rect4 = new org.andengine.c.c.e(
				1.f, 
				84.f, 
				28.f, 
				214.f, 
				SceneManager.getInstance().getTextureManager());

			rect4.a(
				0.07450981f, 
				0.047058824f, 
				0.023529412f);
			entity.a(rect4);
			sprites.add(rect4);


			org.andengine.c.c.e rect5 = new org.andengine.c.c.e(
				557.f, 
				84.f, 
				28.f, 
				214.f, 
				SceneManager.getInstance().getTextureManager());

			rect5.a(
				0.07450981f, 
				0.047058824f, 
				0.023529412f);
			entity.a(rect5);
			sprites.add(rect5);

		}

		a(entity);
	}

	private void buildWires(float x, float y, int numSpaces, 
		float angle) {

		// Each call builds one parent holding numSpaces UPGRADE_WIRE pieces, and both the parent
		// and every piece go into sprites for disposal.
		org.andengine.c.a_2 entity = new org.andengine.c.a_2();
		sprites.add(entity);

		for (int i = 0; i < numSpaces; i++) {

			// Piece i gets i * 104 and i * 8 as its first two arguments, so with numSpaces 13 the
			// last piece gets 1248 and 96; numSpaces 0 leaves the parent empty.
			org.andengine.c.f.a_2 deco = 
				new org.andengine.c.f.a_2(
					i * 104.f, 
					i * 8.f, 
					ResourceManager.getInstance().getRegion("UPGRADE_WIRE"),
					SceneManager.getInstance().getTextureManager());
			entity.a(deco);
			sprites.add(deco);
		}

		// x, y and angle are applied only to the parent, once, after the loop.
		entity.b(x, y);
		entity.h(angle);
		a(entity);
	}
	
	@Override
	public void disposeScene() {
		// Pauses whatever instance the music field holds at this point.
		ResourceManager.getInstance().pauseMusic(music);

		C();

		// Each entry receives S() and then a() in insertion order, and the list is emptied
		// afterwards so it keeps no references to disposed entities.
		for (int i = 0; i < sprites.size(); i++) {
			sprites.get(i).S();
			sprites.get(i).a();

		}
        sprites.clear();

		T();
        S();
	}

	@Override
	public void loadResources() {

		try {
			// A load failure is caught and printed and leaves music unchanged, which is null if
			// nothing was stored before.
			music = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ResourceManager.getInstance().loadMenu();
		ResourceManager.getInstance().loadUpgrade();
	}

	@Override
	public void onBackKeyPressed() {
		if (y())
			u();
		else
			SceneManager.getInstance().loadScene(
				3);
	}

	@Override
	public void onResume() {
		super.onResume();
		// moneyBar is created in createScene, so this relies on createScene having run; the shown
		// amount is refreshed on every call.
		moneyBar.updateAmount();
	}

	/**
	 * Applies the same owned-or-affordable rule as openVehicleScene to the run button. The label is set
	 * by the arrow handlers, not here.
	 */
	@Override
	public void onSelect(int vehicleIndex) {

		vehiclePreview.selectItem(vehicleIndex, false);
		
		// The left arrow dims only at index 0 and the right one only at getMaxIndex; with max 4,
		// index 2 brightens both and index 4 dims the right one.
		if (vehicleIndex == 0)
			leftToggle.dim();
		else
			leftToggle.brighten();

		if (vehicleIndex == vehicleSelector.getMaxIndex())
			rightToggle.dim();
		else
			rightToggle.brighten();

		if (!ProgressData.getInstance().isVehicleOwned(vehicleIndex))  {

			// A threshold equal to the balance still activates the button, matching
			// openVehicleScene.
			long threshold = BalanceTables.levelThresholds[vehicleIndex];

			long balance = 
				ProgressData.getInstance().getBalance();

			if (threshold > balance)
				runButton.deactivate();
			else
				runButton.activate();

		} else {
			runButton.activate();
		}
	}

	/**
	 * Nothing is undone on deselect, because onSelect recomputes the preview, both arrows and the
	 * run button from the new index alone.
	 */
	@Override
	public void onDeselect(int mode) {}

	/**
	 * Reloads the music on each resume and replaces the field, so pauseMusic and disposeScene stop
	 * the latest instance.
	 */
	@Override
	public void startMusic() {
		super.startMusic();

		music = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		// Same a(true)-then-play sequence as at the end of createScene, applied to the freshly
		// loaded instance.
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
		// Acts on the current field value, so it pauses the instance most recently stored by
		// startMusic or loadResources.
		ResourceManager.getInstance().pauseMusic(music);
	}

	/**
	 * Stopping goes through pauseMusic so the music also stops here.
	 */
	@Override
	public void onPause() {
		
		pauseMusic();
	}
	
}
