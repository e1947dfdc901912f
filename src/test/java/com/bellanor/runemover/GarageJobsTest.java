/*
 * Drives the garage, its upgrade purchases and the vehicle shop by tapping screen coordinates,
 * after seeding SharedPreferences for a returning player. Each test goes through enterGarage,
 * which calls start to commit the prefs and launch a fresh GameDriver into the main menu, then
 * toGarage to tap a menu button and wait for scene 3. Assertions read state back two ways: from
 * the prefs file the game writes, and by walking the scene's entity tree with find, on which
 * texts, bars and buyButton build. The game field holds whichever driver start created last.
 */
package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.hud.UpgradeButton;
import com.bellanor.runemover.hud.UpgradeChainBar;
import com.bellanor.runemover.hud.UpgradeStep;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.scene.NewVehicleScreen;
import com.bellanor.runemover.scene.VehicleScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The garage (3), its upgrades and the vehicle shop (4), as a returning player reaches them: the
 * story or tough stuff button of the main menu. Slot icons sit at (50 + 200 slot, 670), 64 x 64;
 * BUY (and the shop's run button) at (1138, 582); the play banner at (1125, 680); VEHICLES at
 * (188, 489), 340 x 50; the shop's arrows at (160, 680) and (440, 680), 100 x 100; a dialog's left
 * button on the 700 x 350 panel's face at (318, 496), its right one at (816, 496), 196 x 105 each.
 */
@RunWith(RobolectricTestRunner.class)
public class GarageJobsTest {
    /**
     * The y of the main menu's story and tough stuff buttons; toGarage taps them at x 255.
     */
    private static final float STORY = 160, TOUGH_STUFF = 280;
    /**
     * Indexed by upgrade slot, parallel to PARTS: slot 3 (fuel) expects fuel.mp3 to be playing
     * after its purchase.
     */
    private static final String[] SOUNDS = {"sfx/menus/enginerev.mp3", "sfx/menus/drivetrain.mp3", "sfx/menus/tires.mp3",
            "sfx/menus/fuel.mp3", "sfx/game/earcing.mp3"};
    /**
     * Pref key suffixes per slot, read as VEHICLE:<vehicle>:<part> for that part's level.
     */
    private static final String[] PARTS = {"ENGINE", "TRANSMISSION", "TIRES", "FUEL", "BATTERY"};
    private GameDriver game;

    @Test
    public void theGarageShowsTheVehicleTheBalanceAndTheModeAndBackLeadsToTheMainMenu() {
        // The expected balance text is built with the same grouping format, so 1234 is matched
        // however the locale groups it.
        enterGarage(STORY, "BALANCE", 1234L);

        // Neither flag is seeded, so by the time the garage shows, the game itself has marked
        // vehicle 0 unlocked and owned.
        assertTrue(prefs().getBoolean("VEHICLEUNLOCKED:0", false) && prefs().getBoolean("VEHICLEOWNED:0", false));
        assertTrue(texts().containsAll(Arrays.asList("STORY MODE", String.format("%,d$", 1234), "SPEED", "ACCELERATION", "HANDLING", "FUEL")));
        // the old car with the starter engine and drivetrain (1), tires 0, fuel 3; no battery bar in story mode
        assertEquals(Arrays.asList("###.......", "####......", "#.........", "####......"), bars());
        game.back();
        game.runUntilScene(1, 2);
    }

    @Test
    public void thePlayBannerStartsLevelZeroOrOpensTheMapOrTheLevelSelect() {
        enterGarage(STORY);
        // A point 70 right and 60 below the play banner's corner at (1125, 680).
        game.tap(1195, 740);
        game.runUntilScene(2, 10);
        assertEquals(0, GameProgress.getInstance().getLevel());

        // Prefs persist across the three starts in this test; MAXLEVEL 3 turns the banner into the
        // map (6), and the tough stuff flags then lead to the level select (11).
        enterGarage(STORY, "MAXLEVEL", 3);
        game.tap(1195, 740);
        game.runUntilScene(6, 5);

        enterGarage(TOUGH_STUFF, "MAXLEVEL", 10, "TOUGHSTUFF", true, "TOUGHSTUFFPLAYED", true);
        game.tap(1195, 740);
        game.runUntilScene(11, 5);
    }

    @Test
    public void eachUpgradeIsPreviewedThenBoughtForItsPriceWithItsSound() {
        // the beetle, the first vehicle whose battery is not full, in tough stuff mode
        enterGarage(TOUGH_STUFF, "MAXLEVEL", 10, "TOUGHSTUFF", true, "TOUGHSTUFFPLAYED", true, "VEHICLE", 4,
                "VEHICLEUNLOCKED:4", true, "VEHICLEOWNED:4", true, "BALANCE", 200000L);
        assertTrue(texts().contains("TOUGH STUFF"));
        for (int slot = 0; slot < 5; slot++) {
            final long balance = prefs().getLong("BALANCE", 0);
            final int level = prefs().getInt("VEHICLE:4:" + PARTS[slot], 0);
            // The price is this vehicle's entry for the next level and this slot, so at level 0 it
            // is costTable[4][1][slot]; balance and level are read before buying, so the
            // expectations use pre-purchase values.
            final long price = BalanceTables.costTable[4][level + 1][slot];
            assertFalse(ResourceManager.getInstance().getSound(SOUNDS[slot]).isPlaying());

            // The slot icon's centre: 50 + 200 slot + 32 and 670 + 32, e.g. slot 2 at (482, 702).
            game.tap(82 + 200 * slot, 702);
            game.run(0.2);
            assertTrue(bars().toString(), bars().toString().contains("+"));
            assertEquals(1f, buyButton().P(), 0);
            // A point inside BUY, 62 right and 48 below its corner at (1138, 582).
            game.tap(1200, 630);
            game.run(0.2);
            assertTrue(texts().contains(String.format("%,d$", price)));
            // The dialog's left button centre: 318 + 98 and 496 + 52.
            game.tap(416, 548);
            game.run(0.2);

            assertNull(game.scene().z());
            assertEquals(balance - price, prefs().getLong("BALANCE", 0));
            assertEquals(level + 1, prefs().getInt("VEHICLE:4:" + PARTS[slot], 0));
            assertTrue(ResourceManager.getInstance().getSound(SOUNDS[slot]).isPlaying());
            assertTrue(texts().contains(String.format("%,d$", balance - price)));
        }
    }

    @Test
    public void buyIsOpenOnlyForAnAffordableUpgradeThatIsNotMaxed() {
        // The balance equals the engine's next price, so the boundary case balance == price must
        // still open BUY and leave exactly 0.
        enterGarage(STORY, "BALANCE", 230L);
        game.tap(82, 702); // the engine's next level costs 230: just enough
        game.run(0.2);
        assertEquals(1f, buyButton().P(), 0);
        game.tap(1200, 630);
        game.run(0.2);
        game.tap(416, 548);
        game.run(0.2);
        assertEquals(0, prefs().getLong("BALANCE", -1));

        for (final int slot : new int[] {2, 0}) { // tires cost 230; the engine is at its top level
            game.tap(82 + 200 * slot, 702);
            game.run(0.2);
            // 0.25 marks BUY closed, against 1 when open; tapping it then raises nothing, so no
            // level changes, as the two final asserts confirm.
            assertEquals(0.25f, buyButton().P(), 0);
            game.tap(1200, 630);
            game.run(0.2);
            assertNull(game.scene().z());
        }
        assertEquals(2, prefs().getInt("VEHICLE:0:ENGINE", 0));
        assertEquals(0, prefs().getInt("VEHICLE:0:TIRES", 0));
    }

    @Test
    public void buyingTheLastUpgradeUnlocksOldButGold() {
        // Every part but fuel is at 2 and fuel at 8, with 28 to spend, so the fuel purchase is the
        // last upgrade left for vehicle 0.
        start("VEHICLE:0:ENGINE", 2, "VEHICLE:0:TRANSMISSION", 2, "VEHICLE:0:TIRES", 2, "VEHICLE:0:FUEL", 8, "BALANCE", 28L);
        game.tap(37, 785); // sign in
        game.run(0.2);
        toGarage(STORY);
        // Checked empty here so the unlock asserted afterwards can only come from the purchase.
        assertTrue(game.activity().getApiClient().unlockedAchievements.isEmpty());
        // Slot 3, fuel: 82 + 200 * 3.
        game.tap(682, 702);
        game.run(0.2);
        game.tap(1200, 630);
        game.run(0.2);
        game.tap(416, 548);
        game.run(0.2);
        assertEquals(9, prefs().getInt("VEHICLE:0:FUEL", 0));
        assertTrue(game.activity().getApiClient().unlockedAchievements.contains(AchievementIds.achievementIds[1]));
    }

    @Test
    public void aNewVehicleIsAnnouncedOnce() {
        // VEHICLEMESSAGE names vehicle 1, whose unlock flag is set, so entering the garage shows
        // the announcement and stores VEHICLEPOPUPSHOWN:1.
        enterGarage(STORY, "VEHICLEMESSAGE", 1, "VEHICLEUNLOCKED:1", true);
        assertTrue(game.scene().z() instanceof NewVehicleScreen);
        assertTrue(prefs().getBoolean("VEHICLEPOPUPSHOWN:1", false));
        game.tap(914, 548);
        game.run(0.2);
        assertNull(game.scene().z());

        // Leaving and re-entering checks the stored flag: the second visit shows no announcement.
        game.back();
        game.runUntilScene(1, 2);
        game.tap(255, STORY);
        game.runUntilScene(3, 5);
        game.run(0.5);
        assertNull(game.scene().z());
    }

    @Test
    public void theShopSellsAnAffordableVehicleAndSelectsAnOwnedOne() {
        enterGarage(STORY, "VEHICLEUNLOCKED:1", true, "VEHICLEUNLOCKED:2", true, "VEHICLEUNLOCKED:3", true, "BALANCE", 5000L);
        // VEHICLES at (188, 489), 340 x 50, has its centre at (358, 514).
        game.tap(358, 514); // VEHICLES
        game.runUntilScene(4, 2);
        game.tap(1200, 630); // the hummer, shown first, costs 17500
        game.run(0.2);
        assertNull(game.scene().z());

        // Arrow centres: 160 + 50 and 440 + 50, at y 680 + 50; 0.6 s is run after each tap.
        for (final float x : new float[] {210, 210, 490}) { // left, left, right: the pickup
            game.tap(x, 730);
            game.run(0.6);
        }
        game.tap(1200, 630);
        game.run(0.2);
        assertTrue(game.scene().z() instanceof VehicleScene);
        assertTrue(texts().containsAll(Arrays.asList("BUY THIS VEHICLE?", String.format("$%,d", BalanceTables.levelThresholds[2]))));
        game.tap(416, 548);
        game.runUntilScene(3, 2);
        game.run(0.5);
        assertEquals(2, prefs().getInt("VEHICLE", -1));
        assertTrue(prefs().getBoolean("VEHICLEOWNED:2", false));
        // 5000 - 1000 makes the pickup's price 4000, the levelThresholds[2] figure the dialog
        // showed.
        assertEquals(1000, prefs().getLong("BALANCE", 0));
        game.tap(82, 702);
        game.run(0.2);
        // The engine slot now prices the pickup's first engine step, costTable[2][1][0], which
        // shows VEHICLE switched to 2.
        assertTrue(texts().contains(String.format("cost: $%,d", BalanceTables.costTable[2][1][0])));

        game.tap(358, 514);
        game.runUntilScene(4, 2);
        // Three lefts from the pickup reach the owned old car, so the dialog offers SELECT and the
        // balance stays 1000.
        for (int i = 0; i < 3; i++) {
            game.tap(210, 730);
            game.run(0.6);
        }
        game.tap(1200, 630);
        game.run(0.2);
        assertTrue(texts().contains("SELECT THIS VEHICLE?"));
        game.tap(416, 548);
        game.runUntilScene(3, 2);
        assertEquals(0, prefs().getInt("VEHICLE", -1));
        assertEquals(1000, prefs().getLong("BALANCE", 0));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RunEmOver.BellaNor", Context.MODE_PRIVATE);
    }

    /** A returning player (intro and tutorial done) with these prefs (key, value, ...) starts and taps the menu button at this y. */
    private void enterGarage(final float buttonY, final Object... keysAndValues) {
        start(keysAndValues);
        toGarage(buttonY);
    }

    /**
     * Taps the menu button at x 255, waits for scene 3, then runs 0.5 s more before the caller
     * inspects it.
     */
    private void toGarage(final float buttonY) {
        game.tap(255, buttonY);
        game.runUntilScene(3, 5);
        game.run(0.5);
    }

    private void start(final Object... keysAndValues) {
        // The three flags skip the intro and tutorial; caller pairs are put after them, so a
        // caller can override them.
        final SharedPreferences.Editor editor = prefs().edit().putBoolean("INTROPLAYED", true).putBoolean("ALREADYPLAYED", true)
                .putBoolean("TUTORIALFINISHED", true);
        // Pairs are read two at a time: an odd count throws ArrayIndexOutOfBoundsException, and a
        // value that is not Boolean, Long or Integer throws ClassCastException. Balances are
        // passed as long literals (1234L) so they go through putLong, matching the getLong reads.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            final String key = (String) keysAndValues[i];
            final Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putInt(key, (Integer) value);
            }
        }
        // Committed before GameDriver.start so the game reads the seeded values as it starts.
        editor.commit();
        game = GameDriver.start();
        game.runUntilScene(1, 5);
    }

    /**
     * Depth-first and pre-order, collecting into found and returning it, so a call can append to
     * an earlier result as texts does. The root is tested whatever its F() gives; a child is
     * entered only when F() is true, so its whole subtree is skipped otherwise.
     */
    private static <T> List<T> find(final org.andengine.c.a_2 entity, final Class<T> type, final List<T> found) {
        if (type.isInstance(entity)) {
            found.add(type.cast(entity));
        }
        for (int i = 0; i < entity.R(); i++) {
            final org.andengine.c.a_2 child = (org.andengine.c.a_2) entity.f(i);
            if (child.F()) {
                find(child, type, found);
            }
        }
        return found;
    }

    /** The texts the scene shows, with its child scene's. */
    private List<String> texts() {
        final List<String> texts = new ArrayList<String>();
        // The scene's own texts come first, then those under z() when it is non-null.
        final List<org.andengine.c.g.b_2> found = find(game.scene(), org.andengine.c.g.b_2.class, new ArrayList<org.andengine.c.g.b_2>());
        if (game.scene().z() != null) {
            find(game.scene().z(), org.andengine.c.g.b_2.class, found);
        }
        for (final org.andengine.c.g.b_2 text : found) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Each stat bar: # a full step, + a previewed one, . an empty one. */
    private List<String> bars() {
        final List<String> bars = new ArrayList<String>();
        for (final UpgradeChainBar bar : find(game.scene(), UpgradeChainBar.class, new ArrayList<UpgradeChainBar>())) {
            final StringBuilder steps = new StringBuilder();
            for (final UpgradeStep step : find(bar, UpgradeStep.class, new ArrayList<UpgradeStep>())) {
                // Exact float compares: a step at any value other than 1 or 0.75 reads as empty.
                steps.append(step.P() == 1 ? '#' : step.P() == 0.75f ? '+' : '.');
            }
            bars.add(steps.toString());
        }
        return bars;
    }

    private UpgradeButton buyButton() {
        // The first UpgradeButton in pre-order; throws IndexOutOfBoundsException when the scene
        // holds none.
        return find(game.scene(), UpgradeButton.class, new ArrayList<UpgradeButton>()).get(0);
    }
}
