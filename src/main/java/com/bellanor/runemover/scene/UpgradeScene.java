/*
 * Displays a modal upgrade panel for one vehicle part, and charges the player's balance when that
 * part is bought. onCreate builds a dimming layer, a 700 by 350 Panel, two buttons, the title,
 * five part icons and the price label, and collects the created entities in sprites so that a()
 * can release them. selectItem must run before the buy button is touched, because it fills in the
 * sound, title, current level and cost that the buy handler and applyUpgrade read. Both buttons
 * end by posting a refresh of the current scene to the activity.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * Upgrades the vehicles.
 */
public class UpgradeScene extends MenuScene {

	/**
	 * Entities released together in a(). The Panel is in this list, so its frames are released by
	 * Panel.a() through the same loop.
	 */
	private ArrayList<org.andengine.c.a_2> sprites;
	private Panel panel;
	private a_2[] icons;
	private b_2 titleLabel;
	private b_2 priceLabel;
	private org.andengine.a.c.a_2 clickSound;
	private org.andengine.a.c.a_2 sound;
	/**
	 * Set by selectItem and read later by the buy handler. upgradeLevel is the part's level at
	 * selection time, and applyUpgrade writes that value plus one.
	 */
	private String upgradeTitle;
	private int upgradeLevel;
	private long upgradeCost;
	private NumberFormat priceFormat;
	/**
	 * Index from selectItem. Values 0 to 4 mean engine, drivetrain, tires, fuel tank and battery,
	 * in both the selectItem switch and the applyUpgrade switch.
	 */
	private int upgradeType;
	/**
	 * Vehicle index, read only in onCreate. It is the first index into BalanceTables.costTable, so
	 * a vehicle change reaches prices only in a newly created scene.
	 */
	private int tier;

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		sprites = new ArrayList<org.andengine.c.a_2>();

		// Draw a dimming layer to cover the rest of the scene.
		org.andengine.c.c.e spr = new org.andengine.c.c.e(0, 0, 1280, 800,
				SceneManager.getInstance().getTextureManager());
		spr.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((org.andengine.c.b_2) spr);
		sprites.add(spr);


		tier = ProgressData.getInstance().getVehicle();
		
		priceFormat = NumberFormat.getNumberInstance();

		// Must exist before the create calls below, since each of them attaches to
		// panel.background. Panel(700, 350) sits at ((1280-700)/2, (800-350)/2) = (290, 225) with
		// a 650 by 292 face, which is why x positions here are centred against 650.
		panel = new Panel(700, 350);
		sprites.add(panel);

		createBuyButton("BUY");
		createCloseButton("CLOSE");
		createTitle();
		createIcons();
		createPriceLabel();

		clickSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");

		a(panel);
	}

	/**
	 * Creates the label for the price.
	 */
	private void createPriceLabel() {
		priceLabel = new b_2(0, 200,
				ResourceManager.getInstance().getFont(), "4,0123$", 20,
				SceneManager.getInstance().getTextureManager());
		priceLabel.a(org.andengine.e.d.a.b_3);
		panel.background.a(priceLabel);
		sprites.add(priceLabel);
	}

	/**
	 * Creates the sprites for the upgrade icons.
	 */
	private void createIcons() {

		icons = new a_2[5];

		// Array order must follow the type indices used in selectItem, because
		// highlightIcon(index) passes true to icons[index].
		icons[0] = new a_2(0, 0, ResourceManager.getInstance().getRegion(
				"UPGRADE_ICONENGINE"), SceneManager.getInstance()
				.getTextureManager());
		icons[1] = new a_2(0, 0, ResourceManager.getInstance().getRegion(
				"UPGRADE_ICONTRANSMISSIONS"), SceneManager.getInstance()
				.getTextureManager());
		icons[2] = new a_2(0, 0, ResourceManager.getInstance().getRegion(
				"UPGRADE_ICONTIRES"), SceneManager.getInstance()
				.getTextureManager());
		icons[3] = new a_2(0, 0, ResourceManager.getInstance().getRegion(
				"UPGRADE_ICONFUEL"), SceneManager.getInstance()
				.getTextureManager());
		icons[4] = new a_2(0, 0, ResourceManager.getInstance().getRegion(
				"UPGRADE_ICONBATTERY"), SceneManager.getInstance()
				.getTextureManager());

		// Setup positioning and highlight settings for each icon.
		for (int i = 0; i < 5; i++) {
			// Put each icon in its place.
			icons[i].b((650 - icons[i].n()) / 2, 85);
			// Every icon starts with d(false); highlightIcon later passes true only to the
			// selected one.
			icons[i].d(false);

			panel.background.a(icons[i]);
			sprites.add(icons[i]);
		}
	}

	/**
	 * Creates the title for the upgrades panel.
	 */
	private void createTitle() {
		titleLabel = new b_2(0, 30, ResourceManager.getInstance().getFont(),
				"UPGRADE", 21, SceneManager.getInstance()
						.getTextureManager());
		titleLabel.a(org.andengine.e.d.a.b_3);
		titleLabel.k(0.8f);
		panel.background.a(titleLabel);
	}

	/**
	 * Creates a button that buys the current upgrade.
	 * 
	 * @param text The text to show
	 */
	private void createBuyButton(String text) {
		final ResourceManager resources = ResourceManager.getInstance();
		
		// 501 - 498 evaluates to 3, so this button sits at x = 3 and the close button sits at x =
		// 501, both at y = 242.
		a_2 button = new a_2(501 - 498, 242,
				resources.getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {
			
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Acts only when g() is true for the event, but returns true for every touch.
				if (pSceneTouchEvent.g()) {
					// Plays the part's sound chosen in selectItem, then writes the purchase before
					// onClose posts the refresh.
					ResourceManager.getInstance().playSound(sound);

					applyUpgrade();
					onClose();
				}
				return true;
			}

		};
		sprites.add(button);
		button.k(1.5f);
		button.a(true);

		button.d(false);
		// A second, plain sprite at the same position carries the label. Only the anonymous
		// instance with the touch override is passed to the scene's a(...) overload for
		// org.andengine.c.d.d.
		a_2 buybutton = new a_2(501 - 498, 242, ResourceManager
				.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		sprites.add(buybutton);
		buybutton.a(true);

		b_2 lbl = new b_2(0, 0, ResourceManager.getInstance().getFont(),	text, 
				SceneManager.getInstance().getTextureManager());
		lbl.k(0.6f);
		// Offset is half the difference of the two n() values; for example, 200 and 80 give 60.
		lbl.b((buybutton.n() - lbl.n()) / 2, 0);
		buybutton.a(lbl);
		sprites.add(lbl);

		// buybutton is attached before button, so the two share one place and the touch-handling
		// instance is added last.
		panel.background.a(buybutton);
		panel.background.a(button);

		a((org.andengine.c.d.d) button);
	}

	/**
	 * Creates the button to close/cancel the upgrade.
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
					// The close path plays clickSound and only posts the refresh; no progress data
					// changes.
					ResourceManager.getInstance().playSound(clickSound);
					
					onClose();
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
		// Determine the upgradable icon being clicked...
		ResourceManager resources = ResourceManager.getInstance();
		upgradeType = index;

		// Each case picks the part's sound, title and current level from ProgressData; the default
		// branch reuses the engine values.
		switch (index) {
		case 0:
			sound = resources.getSound("sfx/menus/enginerev.mp3");
			upgradeTitle = "UPGRADE ENGINE";
			upgradeLevel = ProgressData.getInstance().getEngine();
			break;
		case 1:
			sound = resources.getSound("sfx/menus/drivetrain.mp3");
			upgradeTitle = "UPGRADE DRIVETRAIN";
			upgradeLevel = ProgressData.getInstance().getTransmission();
			break;
		case 2:
			sound = resources.getSound("sfx/menus/tires.mp3");
			upgradeTitle = "UPGRADE TIRES";
			upgradeLevel = ProgressData.getInstance().getTires();
			break;
		case 3:
			sound = resources.getSound("sfx/menus/fuel.mp3");
			upgradeTitle = "UPGRADE FUEL TANK";
			upgradeLevel = ProgressData.getInstance().getFuel();
			break;

		case 4:
			sound = resources.getSound("sfx/game/earcing.mp3");
			upgradeTitle = "UPGRADE BATTERY";
			upgradeLevel = ProgressData.getInstance().getBattery();
			break;
		default:
			sound = resources.getSound("sfx/menus/enginerev.mp3");
			upgradeTitle = "UPGRADE ENGINE";
			upgradeLevel = ProgressData.getInstance().getEngine();
			break;
		}

		// These three calls read the fields just set. showCost also needs the tier read in
		// onCreate.
		showTitle();
		highlightIcon(index);
		showCost(index, upgradeLevel);
	}

	/**
	 * Shows the upgrade cost for the specific level and type of upgrade.
	 * 
	 * @param type
	 * @param level
	 */
	private void showCost(int type, int level) {
		// Levels 0 to 8 look up the next level's cost; for example, tier 1, level 2 and type 3
		// read costTable[1][3][3]. From level 9 upward the cost is 0.
		if (level < 9) {
			upgradeCost = BalanceTables.costTable[tier][level + 1][type];
			// getNumberInstance groups digits by the default locale, so 12500 becomes "12,500$"
			// where commas group digits.
			priceLabel.a("" + priceFormat.format(upgradeCost) + "$");
		} else {
			upgradeCost = 0;
			priceLabel.a("0$");
		}

		// Runs after the text is set, so the offset uses n() for the new text; for example, 150
		// gives x = 250.
		priceLabel
		.b((650 - priceLabel.n())/2, 200);

	}

	/**
	 * Makes sure the selected icon is the only one lit up.
	 * 
	 * @param selected
	 */
	private void highlightIcon(int selected) {
		for (int i = 0; i < 5; i++) {
			if (i == selected) {
				icons[i].d(true);
			} else {
				icons[i].d(false);
			}
		}
	}

	/**
	 * Prepares the label and its position, without showing it.
	 */
	private void showTitle() {
		titleLabel.a(upgradeTitle);
		titleLabel.b((650 - titleLabel.n())/2, 30);
	}

	/**
	 * Closes the upgrade screen.
	 */
	private void onClose() {
		// Hands a Runnable to the activity's a(...). When it runs, refresh() goes to whichever
		// scene SceneManager reports as current at that moment.
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				SceneManager.getInstance().getCurrentScene()
				.refresh();
			}
		}); 
	}

	/**
	 * Buys the upgrade.
	 */
	private void applyUpgrade() {
		// Subtracts the cost computed by showCost; when that cost is 0, the balance is unchanged.
		ProgressData.getInstance().addBalance(-upgradeCost);

		switch (upgradeType) {
		case 0:
			// Each case stores the level captured in selectItem plus one, then calls onResume() on
			// the current scene.
			ProgressData.getInstance().setEngine(upgradeLevel + 1);
			SceneManager.getInstance().getCurrentScene().onResume();
			break;
		case 1:
			ProgressData.getInstance().setTransmission(upgradeLevel + 1);
			SceneManager.getInstance().getCurrentScene().onResume();
			break;
		case 2:
			ProgressData.getInstance().setTires(upgradeLevel + 1);
			SceneManager.getInstance().getCurrentScene().onResume();
			break;
		case 3:
			ProgressData.getInstance().setFuel(upgradeLevel + 1);
			SceneManager.getInstance().getCurrentScene().onResume();
			break;
		case 4:
			ProgressData.getInstance().setBattery(upgradeLevel + 1);
			SceneManager.getInstance().getCurrentScene().onResume();
			break;
		}
	}

	@Override
	public void a() {

		// Teardown runs C(), then S() and a() on each collected entity, then this scene's S() and
		// super.a(). The list is cleared, so a repeated call finds nothing to release.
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
