/*
 * Builds the vehicle upgrade menu: a layered backdrop, decorative wires, a framed panel, the part
 * slot panel, the slot track, the car, the vehicles button, the money bar, a banner that starts
 * play, and a buy button. The scene passes itself to the slot track as its ProgressListener, so
 * onProgress and onComplete keep selectedSlot and the buy button's enabled state in step with the
 * chosen slot and the player's balance. Every entity built is recorded in one list, which
 * disposeScene walks to release them. menuMusic is filled in by loadResources or startMusic, and
 * createScene, disposeScene and pauseMusic all use that field.
 */
package com.bellanor.runemover.menu;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import android.os.Bundle;
import android.view.Gravity;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.listener.ProgressListener;
import com.bellanor.runemover.hud.CarSprite;
import com.bellanor.runemover.hud.CarStatsPanel;
import com.bellanor.runemover.hud.MoneyBar;
import com.bellanor.runemover.hud.ResultBanner;
import com.bellanor.runemover.hud.UpgradeButton;
import com.bellanor.runemover.hud.UpgradeMenu;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.scene.NewVehicleScreen;
import com.bellanor.runemover.scene.UpgradeScene;

import java.util.ArrayList;

import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.b_2;

public class MainMenuScene2 extends PanelScene implements ProgressListener {
	private CarSprite carSprite;
	private MoneyBar moneyBar;
	private org.andengine.c.c.e vehiclesButton;
	private org.andengine.a.b.a_2 menuMusic;
	private UpgradeMenu slotTrack;
	private CarStatsPanel partSlots;
	private ArrayList<org.andengine.c.a_2> entities;
	/**
	 * -1 means no slot is selected; the buy touch handler refuses to open the upgrade scene while
	 * it holds this value.
	 */
	private int selectedSlot = -1;
	private UpgradeButton buyButton;
	private org.andengine.a.c.a_2 buttonSound, driveSound, paperSound;
	private UpgradeScene upgradeScene;

	@Override
	public void createScene() {
		// Vehicle 0 is unlocked and marked owned on every build, so later reads of vehicle state
		// always find at least vehicle 0 available.
		if (!ProgressData.getInstance().isVehicleUnlocked(0)) {
			ProgressData.getInstance().unlockVehicle(0);
			ProgressData.getInstance().setVehicleOwned(0);
		}
		
		org.andengine.b.a.c camera = SceneManager.getInstance().getActivity().getCamera();
		camera.a(false);
		camera.e(100000);
		camera.f(100000);
		camera.g(10);
		camera.d(1.0f);
		camera.a(640, 400);
		
		EffectManager.getInstance().showBanner(Gravity.RIGHT, Gravity.TOP);
		
		// Every entity created while building the menu goes into this list so that disposeScene can
		// release it. An entity left out of the list is never released there.
		this.entities = new ArrayList<org.andengine.c.a_2>();

		this.buttonSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");
		this.driveSound = ResourceManager.getInstance().getSound("sfx/menus/drive.mp3");
		this.paperSound = ResourceManager.getInstance().getSound("sfx/menus/paper.mp3");

		// add background
		final org.andengine.c.f.a.c upgradeSprite = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTexture("UPGRADE"), 2, SceneManager.getInstance().getTextureManager());
		this.entities.add(upgradeSprite);

		final org.andengine.opengl.c.d.b background1Texture = ResourceManager.getInstance().getRegion("GAME_BACKGROUND1");
		final org.andengine.c.f.a_2 back1Sprite = new org.andengine.c.f.a_2(0, 0, background1Texture, SceneManager.getInstance().getTextureManager());
		this.entities.add(back1Sprite);

		final org.andengine.opengl.c.d.b background2Texture = ResourceManager.getInstance().getRegion("GAME_BACKGROUND2");
		final org.andengine.c.f.a_2 back2Sprite = new org.andengine.c.f.a_2(1279, 200, background2Texture, SceneManager.getInstance().getTextureManager());
		this.entities.add(back2Sprite);

		back1Sprite.k(2.0f);
		back1Sprite.b(back1Sprite.n() / 2, back1Sprite.o() / 2);
		back2Sprite.k(2.0f);

		// Both background sprites are handed to upgradeSprite instead of the scene, so only
		// upgradeSprite is added to the scene directly below.
		upgradeSprite.b(back1Sprite);
		upgradeSprite.b(back2Sprite);

		this.a((b_2) upgradeSprite);

		// add semi-transparency
		final org.andengine.c.c.e semiSprite = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		this.entities.add(semiSprite);
		semiSprite.a(org.andengine.e.d.a.b_3);
		semiSprite.b(0.65f);
		this.a((b_2) semiSprite);

		// add wires
		this.buildWires(0, 215, 13, 0);
		this.buildWires(100, 790, 12, -45);
		this.buildWires(0, 550, 13, 0);
		this.buildWires(-30, 400, 5, -65);
		this.buildWires(-10, 170, 8, -20);
		this.buildWires(100, -25, 12, 40);
		this.buildWires(500, 800, 8, -80);
		this.buildWires(650, -20, 10, 55);

		// add title
		final org.andengine.c.g.b_2 titleSprite = new org.andengine.c.g.b_2(240, 10, ResourceManager.getInstance().getFont(), "RUN 'EM OVER", SceneManager.getInstance().getTextureManager());
		this.entities.add(titleSprite);
		titleSprite.b(0.15f);
		this.a((b_2) titleSprite);

		// add fade bars
		final org.andengine.c.c.e topFadeSprite = new org.andengine.c.c.e(0, 0, 1280, 150, SceneManager.getInstance().getTextureManager());
		this.entities.add(topFadeSprite);
		topFadeSprite.a(org.andengine.e.d.a.b_3);
		topFadeSprite.b(0.5f);
		this.a((b_2) topFadeSprite);

		final org.andengine.c.c.e topLineSprite = new org.andengine.c.c.e(0, 150, 1280, 18, SceneManager.getInstance().getTextureManager());
		this.entities.add(topLineSprite);
		topLineSprite.a(0.93333334f, 0.93333334f, 0.93333334f, 0.3f);
		this.a((b_2) topLineSprite);

		final org.andengine.c.c.e bottomFadeSprite = new org.andengine.c.c.e(0, 650, 1280, 150, SceneManager.getInstance().getTextureManager());
		this.entities.add(bottomFadeSprite);
		bottomFadeSprite.a(org.andengine.e.d.a.b_3);
		bottomFadeSprite.b(0.5f);
		this.a((b_2) bottomFadeSprite);

		final org.andengine.c.c.e bottomLineSprite = new org.andengine.c.c.e(0, 632, 1280, 18, SceneManager.getInstance().getTextureManager());
		this.entities.add(bottomLineSprite);
		bottomLineSprite.a(0.93333334f, 0.93333334f, 0.93333334f, 0.3f);
		this.a((b_2) bottomLineSprite);

		// add sub-panel label
		final org.andengine.c.g.b_2 subtitleSprite = new org.andengine.c.g.b_2(100, 105, ResourceManager.getInstance().getFont(), "UPGRADE YOUR VEHICLE", SceneManager.getInstance().getTextureManager());
		this.entities.add(subtitleSprite);
		subtitleSprite.k(0.7f);
		this.a((b_2) subtitleSprite);

		// add panel
		this.buildPanel(70, 185);

		// add part slots
		this.buildPartSlots();

		// add slot track
		this.buildSlotTrack();

		// add car
		this.carSprite = new CarSprite(70, 180);
		this.entities.add(carSprite);
		this.a(carSprite);

		// add vehicles button
		this.buildVehiclesButton();

		// add garages icon
		this.moneyBar = new MoneyBar(940, 168);
		this.entities.add(moneyBar);
		this.a(moneyBar);

		// add play button
		final int currentLevel = ProgressData.getInstance().getMaxLevel();
		final boolean canPlay = (currentLevel > 0);

		// bannerType is 0 with no level reached and 1 otherwise, and a score of 1 overrides both,
		// e.g. max level 3 with score 1 gives 2.
		int bannerType = canPlay ? 1 : 0;

		if (GameProgress.getInstance().getScore() == 1)
		{
			bannerType = 2;
		}

		final ResultBanner banner = new ResultBanner(1125, 680, bannerType);
		this.entities.add(banner);

		// The touch handler picks a destination in a fixed order: score 1 goes to scene 11,
		// otherwise canPlay goes to scene 6, otherwise level 0 is set and scene 2 is started. When
		// the target is not loaded yet, it is stored as the start scene id and scene 5 is loaded
		// instead. Every event returns true, including ones that are not acted on.
		final org.andengine.c.c.e bannerClicker = new org.andengine.c.c.e(1125, 680, 140, 120,
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float x, float y) {
				if (pSceneTouchEvent.g()) {
					if (GameProgress.getInstance().getScore() == 1) {
						ResourceManager.getInstance().playSound(paperSound);

						if (!ResourceManager.getInstance().isLoaded(11)) {
							SceneManager.getInstance().setStartSceneId(11);
							SceneManager.getInstance().loadScene(5);
						} else {
							SceneManager.getInstance().loadScene(11);
						}
					} else if (canPlay) {
						ResourceManager.getInstance().playSound(paperSound);

						if (!ResourceManager.getInstance().isLoaded(6)) {
							SceneManager.getInstance().setStartSceneId(6);
							SceneManager.getInstance().loadScene(5);
						} else {
							SceneManager.getInstance().loadScene(6);
						}
					} else {
						ResourceManager.getInstance().playSound(driveSound);

						GameProgress.getInstance().setLevel(0);
						SceneManager.getInstance().setStartSceneId(2);
						SceneManager.getInstance().loadScene(5);
					}
				}
				return true;
			}
		};

		this.entities.add(bannerClicker);
		bannerClicker.d(false);

		this.a((b_2) banner);
		this.a((b_2) bannerClicker);
		this.a((org.andengine.c.d.d) bannerClicker);

		this.buildBuyButton();

		// One UpgradeScene is made per build and reused by openUpgradeScene for any slot; it is
		// tracked so disposeScene reaches it too.
		this.upgradeScene = new UpgradeScene();
		this.upgradeScene.onCreate((Bundle) null);
		this.entities.add(upgradeScene);

		// Runs after the part slots, slot track and buy button exist, because it reads the panel
		// and writes to the track.
		this.refreshSlots();

		this.slotTrack.toggleSlot(3);
		this.slotTrack.toggleSlot(3);

		// pulse the vehicles button while a new vehicle is waiting
		final int newVehicle = ProgressData.getInstance().getVehicleMessage();

		// A vehicle message of 0 or less means nothing new is waiting, and an already owned
		// vehicle gets no pulse.
		if (newVehicle > 0) {
			if (!ProgressData.getInstance().isVehicleOwned(newVehicle)) {
				this.vehiclesButton.a(new org.andengine.c.a.i(
						new r(
								new org.andengine.c.a.m(
										new org.andengine.c.a.a(1.0f, 0.40f, 0.24f, org.andengine.e.h.a.e.a()),
										new q(1.0f, 1.0f, 1.2f, org.andengine.e.h.a.e.a())),
								new org.andengine.c.a.m(
										new org.andengine.c.a.a(1.0f, 0.24f, 0.40f),
										new q(1.0f, 1.2f, 1.0f)))));

				// The flag is stored before the screen is entered, so NewVehicleScreen opens at
				// most once per vehicle across later menu builds.
				if (!ProgressData.getInstance().isVehiclePopupShown(newVehicle)) {
					ProgressData.getInstance().markVehiclePopupShown(newVehicle);

					this.loadAndEnter(new NewVehicleScreen(), null);
				}
			}
		}
		
		// mode label
		if (GameProgress.getInstance().getScore() == 0) {
			final org.andengine.c.g.b_2 toughTextSprite = new org.andengine.c.g.b_2(0, 0, ResourceManager.getInstance().getFont(), "STORY MODE", SceneManager.getInstance().getTextureManager());
			toughTextSprite.k(0.5f);
			toughTextSprite.b(3 - toughTextSprite.n() / 4, 3 - toughTextSprite.o() / 4);
			
			this.entities.add(toughTextSprite);
			this.a((b_2) toughTextSprite);
		} else {
			final org.andengine.c.g.b_2 toughTextSprite = new org.andengine.c.g.b_2(0, 0, ResourceManager.getInstance().getFont(), "TOUGH STUFF", SceneManager.getInstance().getTextureManager());
			toughTextSprite.k(0.5f);
			toughTextSprite.b(3 - toughTextSprite.n() / 4, 3 - toughTextSprite.o() / 4);
			
			this.entities.add(toughTextSprite);
			this.a((b_2) toughTextSprite);
		}

		// Called only after every entity has been built and added.
		SceneManager.getInstance().hideLoading();

		// play menu music
		
		try {
			// menuMusic is still null if loading failed in loadResources. The catch then stops the
			// failure from aborting createScene.
			menuMusic.a(true);
			ResourceManager.getInstance().playMusic(menuMusic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MainMenuScene2() {
		super(3);
	}

	/**
	 * The UpgradeButton is only the visual; a sprite at the same position takes the touches. A
	 * touch always plays the sound, but opens the upgrade scene only when a slot is selected and
	 * its next cost fits the balance, e.g. cost 500 with balance 400 does nothing more.
	 */
	private void buildBuyButton() {
		this.buyButton = new UpgradeButton(1138, 582);
		this.entities.add(buyButton);

		final org.andengine.opengl.c.d.b lockTexture = ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON");
		final org.andengine.c.f.a_2 lockSprite = new org.andengine.c.f.a_2(1138,582, lockTexture, SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(buttonSound);

					if (selectedSlot != -1 && slotTrack.getNextCost(selectedSlot) <= ProgressData.getInstance().getBalance()) {
						openUpgradeScene(selectedSlot);
					}
				}

				return true;
			}
		};
		this.entities.add(lockSprite);
		lockSprite.k(1.5f);
		lockSprite.d(false);

		this.buyButton.showBuyLabel();
		this.a((b_2) buyButton);
		this.a((b_2) lockSprite);
		this.a((org.andengine.c.d.d) lockSprite);
	}

	/**
	 * The slot id is passed as the code for the shared upgradeScene built in createScene.
	 */
	private void openUpgradeScene(final int slotId) {
		this.loadAndEnterWithCode(upgradeScene, slotId);
	}

	/**
	 * A touch plays the button sound and loads scene 4; the label is added to the button itself,
	 * so it only shows once the button is attached.
	 */
	private void buildVehiclesButton() {
		this.vehiclesButton = new org.andengine.c.c.e(188, 489, 340, 50,
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(buttonSound);

					SceneManager.getInstance().loadScene(4);
				}

				return true;
			}
		};

		this.entities.add(vehiclesButton);
		this.vehiclesButton.a(0, 0, 0, 0.340f);
		this.vehiclesButton.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

		// The button is always created and tracked, so the pulse effect and disposeScene can reach it.
		// It is only attached and made touchable once vehicle 1 is unlocked.
		if (ProgressData.getInstance().isVehicleUnlocked(1)) {
			this.a((b_2) vehiclesButton);
			this.a((org.andengine.c.d.d) vehiclesButton);
		}

		final org.andengine.c.g.b_2 vehiclesLabel = new org.andengine.c.g.b_2(0, 492, ResourceManager.getInstance().getFont(), "VEHICLES", SceneManager.getInstance().getTextureManager());
		this.entities.add(vehiclesLabel);
        // 340 matches the width value given to the button's constructor, so the offset is half of
        // what remains after vehiclesLabel.n().
        vehiclesLabel.b((340 - vehiclesLabel.n()) / 2, 0);
        vehiclesLabel.a(org.andengine.e.d.a.b_3);
        vehiclesLabel.k(0.7f);
		vehiclesButton.a(vehiclesLabel);
	}

	private void buildSlotTrack()
	{
		// Passing this makes the scene the track's ProgressListener, which is how onProgress and
		// onComplete get called.
		this.slotTrack = new UpgradeMenu(30, 650, this);
		this.entities.add(slotTrack);
		this.a(slotTrack);
	}

	private void buildPartSlots()
	{
		this.partSlots = new CarStatsPanel(650, 220);
		this.entities.add(partSlots);
		this.a(partSlots);
	}

	/**
	 * Backing, corners and frame bars are added to rootSprite, and only rootSprite goes to the
	 * scene. Each child is also listed in entities, so disposeScene handles it directly rather
	 * than only through its parent.
	 */
	private void buildPanel(final float x, float y) {
		final org.andengine.c.a_2 rootSprite = new org.andengine.c.a_2(x, y);
		this.entities.add(rootSprite);


		final org.andengine.c.c.e bgSprite = new org.andengine.c.c.e(25, 29, 534, 325.5f, SceneManager.getInstance().getTextureManager());
		this.entities.add(bgSprite);
		bgSprite.a(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		bgSprite.a(0.93333334f, 0.93333334f, 0.93333334f, 0.25f);
		rootSprite.a(bgSprite);

		// add corners
		final org.andengine.c.f.a_2 cornerTL = new org.andengine.c.f.a_2(0, 1, ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"), SceneManager.getInstance().getTextureManager());
		rootSprite.a(cornerTL);
		this.entities.add(cornerTL);

		final org.andengine.c.f.a_2 cornerBL = new org.andengine.c.f.a_2(0, 297.5f, ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"), SceneManager.getInstance().getTextureManager());
		this.entities.add(cornerBL);
		cornerBL.b(true);
		rootSprite.a(cornerBL);

		final org.andengine.c.f.a_2 cornerTR = new org.andengine.c.f.a_2(500, 1, ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"), SceneManager.getInstance().getTextureManager());
		this.entities.add(cornerTR);
		cornerTR.a(true);
		rootSprite.a(cornerTR);

		final org.andengine.c.f.a_2 cornerBR = new org.andengine.c.f.a_2(500, 297.5f, ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"), SceneManager.getInstance().getTextureManager());
		this.entities.add(cornerBR);
		cornerBR.a(true, true);
		rootSprite.a(cornerBR);

		// add frame
		final org.andengine.c.c.e frameTop = new org.andengine.c.c.e(85, 2, 415, 28,
				SceneManager.getInstance().getTextureManager());
		this.entities.add(frameTop);
		frameTop.a(0.07450981f, 0.047058824f, 0.023529412f);
		rootSprite.a(frameTop);

		final org.andengine.c.c.e frameBottom = new org.andengine.c.c.e(85, 352, 415, 28,
				SceneManager.getInstance().getTextureManager());
		this.entities.add(frameBottom);
		frameBottom.a(0.07450981f, 0.047058824f, 0.023529412f);
		rootSprite.a(frameBottom);

		final org.andengine.c.c.e frameLeft = new org.andengine.c.c.e(1, 84, 28, 214,
				SceneManager.getInstance().getTextureManager());
		this.entities.add(frameLeft);
		frameLeft.a(0.07450981f, 0.047058824f, 0.023529412f);
		rootSprite.a(frameLeft);

		final org.andengine.c.c.e frameRight = new org.andengine.c.c.e(557, 84, 28, 214,
				SceneManager.getInstance().getTextureManager());
		this.entities.add(frameRight);
		frameRight.a(0.07450981f, 0.047058824f, 0.023529412f);
		rootSprite.a(frameRight);

		this.a(rootSprite);
	}

	/**
	 * Sprite i sits at (i * 104, i * 8) inside the strip, e.g. the third sprite at (208, 16), so a
	 * strip climbs gently as it runs. The whole strip is then moved to (x, y) and given the
	 * rotation.
	 */
	private void buildWires(final float x, final float y, final int count,
							final float rotation) {
		final org.andengine.c.a_2 rootSprite = new org.andengine.c.a_2();
		this.entities.add(rootSprite);

		for (int i = 0; i < count; ++i) {
			final org.andengine.opengl.c.d.b wireTexture = ResourceManager
					.getInstance().getRegion("UPGRADE_WIRE");
			final org.andengine.c.f.a_2 spr = new org.andengine.c.f.a_2(i * 104, i * 8, wireTexture,
					SceneManager.getInstance().getTextureManager());

			rootSprite.a(spr);
			this.entities.add(spr);
		}

		rootSprite.b(x, y);
		rootSprite.h(rotation);

		this.a(rootSprite);
	}

	@Override
	public void disposeScene() {
		ResourceManager.getInstance().pauseMusic(menuMusic);
		
		this.C();

		// Releases everything collected in createScene, then empties the list so that the next createScene
		// starts empty.
		for (int i = 0; i < this.entities.size(); ++i) {
			this.entities.get(i).S();
			this.entities.get(i).a();
		}

		this.entities.clear();

		this.T();
        this.S();

		System.gc();
	}

	@Override
	public void loadResources() {
		try {
			menuMusic = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
		} catch (final Exception e) {
			e.printStackTrace();
		}

		ResourceManager.getInstance().loadFont();
		ResourceManager.getInstance().loadUpgrade();

		// City resources are loaded only once tough stuff is unlocked.
		if (ProgressData.getInstance().isToughStuffUnlocked())
		{
			ResourceManager.getInstance().loadCity();
		}
	}

	@Override
	public void onProgress(final int slotId) {
		if (this.partSlots.applyUpgrade(slotId, true)) {
			// enable upgrade button
			this.selectedSlot = slotId;

			if (this.slotTrack.getNextCost(this.selectedSlot) <= ProgressData
					.getInstance().getBalance())
			// we have money
			{
				this.a((org.andengine.c.d.d) this.buyButton);
				this.buyButton.activate();
			} else {
				this.b((org.andengine.c.d.d) this.buyButton);
				this.buyButton.deactivate();
			}
		} else {
			// disable purchase button
			this.b((org.andengine.c.d.d) this.buyButton);
			this.buyButton.deactivate();
		}
	}

	@Override
	public void onComplete() {
		this.selectedSlot = -1;
		this.partSlots.refreshAll();
		this.buyButton.deactivate();
	}

	@Override
	public void onBackKeyPressed() {
		if (this.y())
		// if dialog showing
		{
			this.u();
		} else {
			// With no dialog open, back returns to scene 1.
			SceneManager.getInstance().loadScene(1);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The selection is saved before onComplete resets it to -1, so it can be replayed through
		// onProgress once the panel and slots are refreshed.
		final int tmpSlot = this.selectedSlot;

		this.carSprite.updateWheels();
		this.onComplete();
		this.moneyBar.updateAmount();

		this.refreshSlots();

		this.onProgress(tmpSlot);

		this.slotTrack.showSlot(tmpSlot);
	}

	/**
	 * Checks slots 0 to 4 with applyUpgrade(i, false): a slot that returns false is reset on the
	 * track, and one that returns true is shown. If all five return false, achievement 1 is
	 * unlocked and reported. Because this runs in createScene and onResume, that request can
	 * repeat.
	 */
	private void refreshSlots()
	{
		boolean initState = true;

		for (int i = 0; i < 5; ++i)
		{
			if (!this.partSlots.applyUpgrade(i, false))
			{
				this.slotTrack.resetSlot(i);
			} else {
				this.slotTrack.showSlot(i);
				initState = false;
			}
		}

		if (initState)
		{
			Achievements.getInstance().unlock(1);
			SceneManager.getInstance().getActivity().reportAchievement1Async(true);
		}
	}

	@Override
	public void startMusic() {
		super.startMusic();

		// play menu music
		this.menuMusic = ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");

		try {
			menuMusic.a(true);
			ResourceManager.getInstance().playMusic(menuMusic);
		} catch (final Exception e) {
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
		this.pauseMusic();
	}
}
