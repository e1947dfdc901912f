/*
 * Displays a modal panel that shows one vehicle and its price when it is not yet owned, with a
 * button that either buys and selects the vehicle or only selects it. onCreate builds a dimming
 * layer, a 700 by 350 Panel, the buy and close buttons, the title, a chassis with two wheels for
 * each available vehicle, and the price label, collecting created entities in sprites for a().
 * selectItem switches the title, price and button label for the chosen index. The buy handler
 * writes ProgressData before posting a refresh and calling loadScene(3).
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.LevelStats;
import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * Buys and selects the vehicles.
 */
public class VehicleScene extends MenuScene {

	private ArrayList<org.andengine.c.a_2> sprites;
	private Panel panel;
	private b_2 titleLabel;
	private b_2 priceLabel;
	private org.andengine.a.c.a_2 clickSound;
	/**
	 * Set by selectItem and read by purchase when the buy button is touched.
	 */
	private int vehicleIndex;
	private NumberFormat priceFormat;
	private a_2[] vehicleSprites;
	private a_2 buyButton;
	/**
	 * Both labels sit on the same plain button sprite; selectItem passes true to d() of exactly
	 * one of them.
	 */
	private b_2 buttonLabel;
	private b_2 selectLabel;

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		sprites = new ArrayList<org.andengine.c.a_2>();

		// Draw a dimming layer to cover the rest of the scene.
		org.andengine.c.c.e spr = new org.andengine.c.c.e(0, 0, 1280, 800,
				SceneManager.getInstance().getTextureManager());
		spr.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((org.andengine.c.b_2) spr);
		sprites.add(spr);

		priceFormat = NumberFormat.getNumberInstance();

		// Must be built before the create calls below, which attach to panel.background, the
		// 650-wide face that the x offsets are centred against.
		panel = new Panel(700, 350);
		sprites.add(panel);

		createBuyButton("BUY");
		createCloseButton("CLOSE");
		createTitle();
		createVehicleSprites();
		createPriceLabel();

		clickSound = ResourceManager.getInstance().getSound(
				"sfx/menus/button.mp3");

		a(panel);
	}

	/**
	 * Creates the label for the price.
	 */
	private void createPriceLabel() {
		priceLabel = new b_2(
				0, 230,
				ResourceManager.getInstance().getFont(), "$4,012356789", 20,
				SceneManager.getInstance().getTextureManager());
		sprites.add(priceLabel);
		priceLabel.a(org.andengine.e.d.a.b_3);
		priceLabel.k(0.6f);

		panel.background.a(priceLabel);
	}

	/**
	 * Shows the price of the specified vehicle.
	 */
	private void showPrice(int vehicle) {
		// The price is levelThresholds[vehicle], formatted with the default locale's grouping and
		// prefixed with $; for example, 25000 gives "$25,000" where commas group digits.
		long price = BalanceTables.levelThresholds[vehicle];

		priceLabel.a("$" + priceFormat.format(price));
		// f() receives half of 650 minus the label's n() for the new text; for example, 130 gives
		// 260.
		priceLabel.f(
				(650 - priceLabel.n())/2);
	}

	/**
	 * @return The name of the specified vehicle, used to lookup its sprite.
	 */
	private String vehicleName(int vehicle) {
		String s;

		switch (vehicle) {
		// default is stacked on case 0, so any index outside 0 to 6 yields OLDCAR.
		default:
		case 0: {
			s = "OLDCAR";
			break;
		}
		case 1: {
			s = "YUGO";
			break;
		}
		case 2: {
			s = "PICKUP";
			break;
		}
		case 3: {
			s = "HUMMER";
			break;
		}
		case 4: {
			s = "BEETLE";
			break;
		}
		case 5: {
			s = "JEEP";
			break;
		}

		case 6: {
			s = "FORKLIFT";
			break;
		}
		}

		return s;
	}

	/**
	 * Creates the sprites for the icon for each vehicle.
	 */
	private void createVehicleSprites() {
		int numVehicles;

		// A score of 0 limits the panel to the first four vehicles. highlightVehicle repeats this
		// test, so its loop matches the array length.
		if (GameProgress.getInstance().getScore() == 0) {
			numVehicles = 4;
		} else {
			numVehicles = 7;
		}

		vehicleSprites = new a_2[numVehicles];

		for (int i = 0; i < numVehicles; i++) {
			String name = vehicleName(i);


			// Region names are built from the vehicle name; for example, index 2 gives
			// GAME_PICKUP_CHASIS.
			final a_2 chassis = new a_2(0,0,ResourceManager.getInstance()
					.getRegion("GAME_" + name + "_CHASIS"), 
					SceneManager.getInstance().getTextureManager());


			sprites.add(chassis);
			chassis.b(	(584 - chassis.n())/2, (324 - chassis.o())/2);


			// Wheel art depends on the tires level stored for this vehicle; for example, PICKUP at
			// level 1 uses GAME_PICKUP_WHEEL_1 for both wheels.
			final int tierIndex = ProgressData.getInstance().getTiresOfVehicle(i);

			final a_2 frontWheel = new a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + name + "_WHEEL_" + tierIndex),
					SceneManager.getInstance().getTextureManager());
			sprites.add(frontWheel);

			final a_2 rearWheel = new a_2(0,0, ResourceManager.getInstance().getRegion("GAME_" + name + "_WHEEL_" + tierIndex),
					SceneManager.getInstance().getTextureManager());
			sprites.add(rearWheel);


			// Position the wheels
			frontWheel.b(LevelStats.levelStats[i][1] - frontWheel.n()/2, LevelStats.levelStats[i][0] - frontWheel.o()/2);
			rearWheel.b(LevelStats.levelStats[i][2] - frontWheel.n()/2, LevelStats.levelStats[i][0] - frontWheel.o()/2);
			// Row i of LevelStats.levelStats supplies column 1 and column 2 for the wheels' first
			// coordinates and column 0 for their shared second one, each reduced by half of n() or
			// o() before the wheels are attached here.
			chassis.a(frontWheel);
			chassis.a(rearWheel);


			chassis.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			chassis.d(false);
			chassis.k(0.6f);
			// Final placement on the panel face: x is half of 650 minus n() (for example, 350
			// gives 150), at y = 65.
			chassis.b((650 - chassis.n())/2, 65);
			chassis.d(false);
			panel.background.a(chassis);
			// vehicleSprites[i] holds the chassis for index i, so an index passed to selectItem
			// must be below numVehicles.
			vehicleSprites[i] = chassis;
		}
	}

	/**
	 * Creates the title for the vehicle panel.
	 */
	private void createTitle() {
		titleLabel = new b_2(0, 30, ResourceManager.getInstance().getFont(),
				"SELECT THIS VEHICLE?", 20, SceneManager.getInstance()
						.getTextureManager());
		titleLabel.a(org.andengine.e.d.a.b_3);
		titleLabel.k(0.8f);
		sprites.add(titleLabel);

		panel.background.a(titleLabel);
	}

	/**
	 * Creates a button that buys or selects the current vehicle.
	 * 
	 * @param text The text to show
	 */
	private void createBuyButton(String text) {
		final ResourceManager resources = ResourceManager.getInstance();

		buyButton = new a_2(501 - 498, 242,
				resources.getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {

			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// The order is purchase, then posting the refresh, then loadScene(3), so
				// ProgressData already holds the new vehicle when the scene load and the posted
				// refresh happen.
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(clickSound);

					purchase();					
					goBack();
					SceneManager.getInstance().loadScene(3);
				}
				return true;
			}

		};
		sprites.add(buyButton);

		buyButton.a(true);

		buyButton.k(1.5f);

		buyButton.d(false);
		// Plain twin of buyButton at the same spot (3 equals 501 - 498). It holds both labels,
		// while only buyButton goes to the scene's a(...) overload.
		a_2 buybutton = new a_2(3, 242, ResourceManager
				.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		sprites.add(buybutton);
		buybutton.a(true);

		buttonLabel = new b_2(0, 0, ResourceManager.getInstance().getFont(),
				text, SceneManager.getInstance().getTextureManager());
		buttonLabel.k(0.6f);
		buttonLabel.b((buybutton.n() - buttonLabel.n()) / 2, 0);
		buybutton.a(buttonLabel);
		sprites.add(buttonLabel);

		selectLabel = new b_2(0, 0, ResourceManager.getInstance().getFont(),
				"SELECT", SceneManager.getInstance().getTextureManager());
		selectLabel.k(0.6f);
		selectLabel.b((buybutton.n() - selectLabel.n()) / 2, 0);
		buybutton.a(selectLabel);
		// SELECT starts with d(false) and BUY gets no call here; selectItem decides which label
		// gets d(true).
		selectLabel.d(false);
		sprites.add(selectLabel);

		panel.background.a(buybutton);
		panel.background.a(buyButton);

		a((org.andengine.c.d.d) buyButton);
	}

	/**
	 * Creates the button to close/cancel the vehicle purchase.
	 * 
	 * @param text The text to show
	 */
	private void createCloseButton(String text) {
		final ResourceManager resources = ResourceManager.getInstance();

		a_2 button = new a_2(501, 242,
				resources.getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {

			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(clickSound);

					// Close only posts the refresh; no purchase or scene load happens.
					goBack();
				}

				return true;
			}

		};
		sprites.add(button);

		button.k(1.5f);

		button.d(false);
		a_2 buybutton = new a_2(501, 242, resources
				.getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance()
				.getTextureManager());
		sprites.add(buybutton);
		b_2 lbl = new b_2(0, 0, resources.getFont(), text,
				SceneManager.getInstance().getTextureManager());
		lbl.k(0.6f);
		lbl.b((buybutton.n() - lbl.n()) / 2, 0);
		buybutton.a(lbl);
		sprites.add(lbl);

		panel.background.a(buybutton);
		panel.background.a(button);
		a((org.andengine.c.d.d) button);

	}

	@Override
	public void selectItem(int index) {
		// Determine the vehicle being clicked...
		vehicleIndex = index;

		// Ownership decides the title, the price text and the button label together.
		boolean owned = ProgressData.getInstance().isVehicleOwned(vehicleIndex);

		if (owned) {
			titleLabel.a("SELECT THIS VEHICLE?");

		} else {
			titleLabel.a("BUY THIS VEHICLE?");
		}

		if (owned == false) {
			showPrice(vehicleIndex);
			selectLabel.d(false);
			buttonLabel.d(true);

		} else {
			// Owned vehicles clear the price text instead of showing a cost.
			priceLabel.a("");
			selectLabel.d(true);
			buttonLabel.d(false);
		}

		highlightVehicle(index);
	}

	/**
	 * Makes sure the selected icon is the only one lit up.
	 * 
	 * @param selected
	 */
	private void highlightVehicle(int selected) {
		int max;

		if (GameProgress.getInstance().getScore() == 0) {
			max = 4;
		} else {
			max = 7;
		}

		for (int i = 0; i < max; i++) {
			if (i == selected) {
				vehicleSprites[i].d(true);
			} else {
				vehicleSprites[i].d(false);
			}
		}
	}

	/**
	 * Closes the vehicle screen.
	 */
	private void goBack() {
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				SceneManager.getInstance().getCurrentScene()
				.refresh();
			}
		}); 
	}

	/**
	 * Gets the vehicle from the vendor for the selected price.
	 */
	private void purchase() {
		// The balance is charged only for an unowned vehicle; an owned one is just made current,
		// so the same button serves as both BUY and SELECT.
		if (ProgressData.getInstance()
				.isVehicleOwned(vehicleIndex) == false) {
			ProgressData.getInstance()
			.addBalance(-BalanceTables.levelThresholds[vehicleIndex]);
		}
		// Both calls run in every case, marking the vehicle owned and making it the current
		// vehicle.
		ProgressData.getInstance().setVehicleOwned(vehicleIndex);
		ProgressData.getInstance().setVehicle(vehicleIndex);
	}

	@Override
	public void a() {
		// Same teardown order as UpgradeScene.a(): C(), then S() and a() for each collected entity
		// including the Panel, then this scene's S() and super.a().
		C();

		for (int idx = 0; idx < sprites.size(); idx++) {
			sprites.get(idx).S();
			sprites.get(idx).a();
		}
		sprites.clear();

		S();
		super.a();
	}

}
