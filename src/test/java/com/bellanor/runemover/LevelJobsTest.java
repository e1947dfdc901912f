package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.Body;
import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.hud.ExhaustSmoke;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.objects.Crate;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.scene.HintPanel;
import com.bellanor.runemover.scene.ResultsScene;
import com.bellanor.runemover.vehicle.Car;
import com.bellanor.runemover.vehicle.FuelGauge;
import com.bellanor.runemover.vehicle.PickupVehicle;
import com.bellanor.runemover.vehicle.Speedometer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Playing a level (scene 2) as a player: the controls hint, the ignition, driving by touch with the
 * HUD following, what the car meets on the road, pause and quit, a run ending out of fuel or out of
 * battery, the finish, and the results with their rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest {
    private static final float RIGHT = 1100;
    private static final float LEFT = 100;

    /** Level 0 in the pickup (engine, drivetrain and tires upgraded, the second fuel tank), from the garage. */
    @Test
    public void aLevelIsDrivenByTouchUntilTheFuelRunsOut() {
        prefs().edit().putInt("VEHICLE", 2).putBoolean("VEHICLEOWNED:2", true).putInt("VEHICLE:2:ENGINE", 2)
                .putInt("VEHICLE:2:TRANSMISSION", 2).putInt("VEHICLE:2:TIRES", 2).putInt("VEHICLE:2:FUEL", 1).commit();
        final GameDriver game = fromTheGarage(false);
        final GameScene2 level = (GameScene2) game.scene();
        // the controls hint opens until HINT_SHOWN is stored; a tap closes it
        assertEquals("child TutorialScene", last(game.events()));
        assertTrue(prefs().getBoolean("HINT_SHOWN", false));
        game.tap(640, 400);
        game.run(0.5);
        assertEquals("child closed", last(game.events()));

        // the pickup, tuned by its parts: the fuel tank's budget and the battery (set to 9 for the first vehicles)
        final Car car = Car.getInstance();
        assertTrue(car instanceof PickupVehicle);
        assertEquals(BalanceTables.statTable[2][1][3][4], car.getRelativeAngle(), 1);
        assertEquals(BalanceTables.statTable[2][9][4][5], car.getWheelFriction(), 0);
        final Body zombie = first(level, Zombie.class);
        final int crateParts = parts(level, Crate.class);
        final Achievements achievements = Achievements.getInstance();
        final int killed = achievements.apileOfBodyPartsCount;
        final int blasts = achievements.demolitionManCount;
        final int hands = achievements.backToTheUnderworldCount;

        // the gas does nothing before the ignition, whose hint shows
        assertTrue(popups().contains(0));
        final float x0 = car.A_();
        game.press(RIGHT, 400);
        game.run(1);
        game.release();
        assertEquals(x0, car.A_(), 2);
        // the speedometer's needle turns from its rest (-90) by the angle it is given, here to 0
        find(Speedometer.class).setNeedleAngle(90);
        game.run(1);
        assertEquals(0, find(Speedometer.class).needle.B(), 0.5);
        game.tap(1172, 692);
        game.run(2.5);
        assertFalse(popups().contains(0));

        // the right half drives: the speedometer, the fuel needle and the distance bar follow
        game.press(RIGHT, 400);
        game.run(3);
        assertTrue(car.accelerating);
        assertTrue(car.getVelocityX() > 4);
        assertEquals(10 * car.getVelocityX() - 90, find(Speedometer.class).needle.B(), 25);
        assertTrue(car.getRelativeAngle() < BalanceTables.statTable[2][1][3][4] - 20);
        assertEquals(-5 + 78 * car.getRelativeAngle() / BalanceTables.statTable[2][9][3][4], find(FuelGauge.class).fuelNeedle.B(), 0.5);
        assertEquals(car.A_() / 120 - 10, ((org.andengine.c.a_2) find(ExhaustSmoke.class).f(1)).A_(), 3);
        // the first zombie: hit, it dies (its walking body off for the ragdoll), counts as a kill, and takes
        // more than half of the car's speed
        float speed = 0;
        float topSpeed = 0;
        for (int i = 0; i < 60 * 30 && zombie.isActive(); i++) {
            game.run(0.016);
            speed = car.getVelocityX();
            topSpeed = Math.max(topSpeed, speed);
        }
        assertFalse(zombie.isActive());
        assertEquals(killed + 1, achievements.apileOfBodyPartsCount);
        assertTrue(speed + " of " + topSpeed, speed < topSpeed / 2);
        // releasing coasts, the left half brakes to a stop; standing still shows TOO SLOW
        game.release();
        game.run(0.5);
        assertFalse(car.accelerating || car.braking);
        game.press(LEFT, 400);
        game.run(0.5);
        assertTrue(car.braking);
        for (int i = 0; i < 32 && !popups().contains(2); i++) {
            game.run(0.25);
        }
        assertTrue(car.A_() + " " + game.events(), popups().contains(2));
        assertEquals(0, car.getVelocityX(), 0.5);
        game.release();
        // the crates at 9000 break into pieces; the explosive crate at 21000 blasts; the hand at 27050
        // rises and grabs
        game.driveTo(9600, 30);
        assertTrue(parts(level, Crate.class) < crateParts);
        game.driveTo(21500, 30);
        assertEquals(blasts + 1, achievements.demolitionManCount);
        game.driveTo(27500, 20);
        assertEquals(hands + 1, achievements.backToTheUnderworldCount);

        // the wheels turn the budget away: OUT OF FUEL, the car stops, the results of a failed run
        game.drive(30, () -> popups().contains(1));
        assertTrue(car.getRelativeAngle() <= 0);
        game.run(8);
        assertEquals("child ResultsScene", last(game.events()));
        final long cash = cash(false, 0, car.A_(), level.getTravelled());
        assertEquals(cash, prefs().getLong("BALANCE", 0));
        assertEquals(cash, achievements.scores[0]);
        assertFalse(achievements.postedFlags[0]);
        assertEquals(-1, prefs().getInt("CLEAREDLEVEL", -1));
        assertEquals(0, prefs().getInt("MAXLEVEL", 0));
        game.back();
        game.runUntilScene(3, 2);
    }

    /** The tutorial (level -1), then level 0 through the intro, paused, resumed and quit. */
    @Test
    public void pauseStopsTheRunUntilResumedAndQuitLeavesIt() {
        prefs().edit().putBoolean("ALREADYPLAYED", true).commit();
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(255, 160);
        game.run(0.5);
        game.tap(914, 548);
        game.runUntilScene(2, 10);
        game.tap(640, 400);
        game.run(0.5);
        game.tap(1172, 692);
        game.run(0.5);
        final Car car = Car.getInstance();
        game.press(RIGHT, 400);
        game.run(2);
        game.release();

        // the pause button: the run stands still (no physics, no clock) until RESUME
        game.tap(1245, 35);
        game.run(0.5);
        assertEquals("child PauseScreen", last(game.events()));
        final float x = car.A_();
        final float travelled = ((GameScene2) game.scene()).getTravelled();
        game.run(2);
        assertEquals(x, car.A_(), 0);
        assertEquals(travelled, ((GameScene2) game.scene()).getTravelled(), 0);
        game.tap(466, 498);
        game.run(0.5);
        assertEquals("child closed", last(game.events()));
        game.press(RIGHT, 400);
        game.run(1);
        game.release();
        assertTrue(car.A_() > x + 50);
        // the back key asks; NO goes on
        game.back();
        game.run(0.5);
        assertEquals("child QuitConfirmScreen", last(game.events()));
        game.tap(914, 548);
        game.run(0.5);
        assertEquals("child closed", last(game.events()));
        // QUIT in the tutorial returns to the main menu
        game.tap(1245, 35);
        game.run(0.5);
        game.tap(864, 498);
        game.runUntilScene(1, 2);

        // the story without the tutorial: the intro, skipped, starts level 0; its quit dialog's YES goes to the garage
        game.run(0.5);
        game.tap(255, 160);
        game.run(0.5);
        game.tap(416, 548);
        game.runUntilScene(7, 5);
        game.tap(1149, 46);
        game.runUntilScene(2, 5);
        game.back();
        game.run(0.5);
        assertEquals("child QuitConfirmScreen", last(game.events()));
        game.tap(416, 548);
        game.runUntilScene(3, 2);
        // no cash and no progress for a quit run
        assertEquals(0, prefs().getLong("BALANCE", 0));
        assertEquals(0, prefs().getInt("MAXLEVEL", 0));
    }

    /**
     * Level 10 in the forklift, from tough stuff's level select: the cave is dark until the ignition lights
     * the flashlight, and the battery gauge drains; starting level 10 unlocks the beetle; a boost pad on the
     * way pushes the car.
     */
    @Test
    public void theCaveIsLitByTheIgnitionAndItsBatteryDrains() {
        final GameDriver game = toLevel10(6);
        final Car car = Car.getInstance();
        final org.andengine.c.a_2 darkness = darkness(car);
        assertTrue(darkness.F());
        assertEquals(0.8f, darkness.P(), 0);
        final org.andengine.c.a_2 battery = (org.andengine.c.a_2) find(com.bellanor.runemover.hud.FuelGauge.class).f(1);
        // the battery's marker: 195 less the battery's stat (its first level)
        assertEquals(195 - BalanceTables.statTable[6][0][4][5], battery.B_(), 0);

        game.tap(1172, 692);
        game.run(2.5);
        assertFalse(darkness.F());
        assertTrue(prefs().getBoolean("VEHICLEUNLOCKED:4", false));
        assertEquals(4, prefs().getInt("VEHICLEMESSAGE", 0));
        game.driveTo(9500, 30);
        assertTrue(ResourceManager.getInstance().getSound("sfx/game/boost.mp3").isPlaying());
        // drained by a quarter of a unit a tick while running: one unit a second
        assertEquals(195 - BalanceTables.statTable[6][0][4][5] + ((GameScene2) game.scene()).getTravelled(), battery.B_(), 0.3);
    }

    /** Level 10 in the old car, 13 s of battery: BATTERY EMPTY, the dark comes back, the results of a failed run. */
    @Test
    public void anEmptyBatteryEndsTheRunWithTheResultsOfAFailedRun() {
        final GameDriver game = toLevel10(0);
        final Car car = Car.getInstance();
        game.tap(1172, 692);
        game.run(0.5);
        game.drive(30, () -> popups().contains(6));
        assertEquals(BalanceTables.statTable[0][9][4][5], ((GameScene2) game.scene()).getTravelled(), 0.5);
        game.run(1);
        assertTrue(darkness(car).F());
        assertEquals(0.8f, darkness(car).P(), 0);
        game.run(5);
        assertEquals("child ResultsScene", last(game.events()));
        final long cash = cash(false, 10, car.A_(), ((GameScene2) game.scene()).getTravelled());
        assertEquals(cash, prefs().getLong("BALANCE", 0));
        assertEquals(cash, Achievements.getInstance().scores[10]);
    }

    /** Tough stuff from the main menu, the garage's banner, the cave in the level select, its drive banner: level 10. */
    private static GameDriver toLevel10(final int vehicle) {
        prefs().edit().putBoolean("INTROPLAYED", true).putBoolean("TOUGHSTUFF", true).putBoolean("TOUGHSTUFFPLAYED", true)
                .putInt("MAXLEVEL", 10).putInt("VEHICLE", vehicle).putBoolean("VEHICLEOWNED:" + vehicle, true)
                .putInt("VEHICLE:6:ENGINE", 2).putInt("VEHICLE:6:TRANSMISSION", 2).putInt("VEHICLE:6:TIRES", 2)
                .putInt("VEHICLE:6:FUEL", 9).putBoolean("HINT_SHOWN", true).commit();
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(255, 280);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        game.runUntilScene(11, 10);
        game.tap(450, 193);
        game.run(0.5);
        game.tap(1195, 740);
        game.runUntilScene(2, 10);
        return game;
    }

    /**
     * Level 1 from the story map in the old car, every part at the top: driven by touch to the finish, past the
     * old car's obstacle tip; across the line the progress is saved, the pickup unlocked and the results paid,
     * with the share bonus once.
     */
    @Test
    public void reachingTheFinishSavesProgressAndPaysTheResults() {
        prefs().edit().putInt("MAXLEVEL", 1).putLong("BALANCE", 1000).putBoolean("HINT_SHOWN", true).putInt("VEHICLE:0:ENGINE", 2)
                .putInt("VEHICLE:0:TRANSMISSION", 2).putInt("VEHICLE:0:TIRES", 2).putInt("VEHICLE:0:FUEL", 9).commit();
        final GameDriver game = fromTheGarage(true);
        // a run that a zombie stops short ends in the results, whose OK leads back through the garage and the
        // map, as a player would
        long balance = 1000;
        boolean tip = false;
        for (int tries = 1; ; tries++) {
            game.tap(1172, 692);
            game.run(0.5);
            game.drive(40, () -> popups().contains(4) || game.scene().z() instanceof ResultsScene);
            tip |= popups().contains(4);
            game.drive(60, () -> game.scene().z() instanceof ResultsScene);
            if (Car.getInstance().A_() > 58400 || tries == 3) {
                break;
            }
            game.playAgainFromTheResults();
            balance = prefs().getLong("BALANCE", 0);
            game.run(0.5);
        }
        final GameScene2 level = (GameScene2) game.scene();
        assertTrue(tip);
        assertTrue("car at " + Car.getInstance().A_(), Car.getInstance().A_() > 58400);
        assertEquals(1, prefs().getInt("CLEAREDLEVEL", -1));
        assertEquals(1, prefs().getInt("PREVIOUSMAXLEVEL", -1));
        assertEquals(2, prefs().getInt("MAXLEVEL", -1));
        assertTrue(prefs().getBoolean("VEHICLEUNLOCKED:1", false));
        assertEquals(1, prefs().getInt("VEHICLEMESSAGE", 0));
        final long cash = cash(true, 1, 0, level.getTravelled());
        assertEquals(balance + cash, prefs().getLong("BALANCE", 0));
        assertEquals(cash, Achievements.getInstance().scores[1]);
        assertFalse(Achievements.getInstance().postedFlags[1]);

        // the share button (one network not yet visited) opens its page and adds half, once
        game.tap(605, 550);
        game.run(0.5);
        final Intent page = shadowOf(game.activity()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(1, (prefs().getBoolean("FB", false) ? 1 : 0) + (prefs().getBoolean("GPLUS", false) ? 1 : 0)
                + (prefs().getBoolean("TWITTER", false) ? 1 : 0));
        assertEquals(balance + cash + cash / 2, prefs().getLong("BALANCE", 0));
        game.tap(605, 550);
        game.run(0.5);
        assertEquals(null, shadowOf(game.activity()).getNextStartedActivity());
        assertEquals(balance + cash + cash / 2, prefs().getLong("BALANCE", 0));
        // OK: the garage
        game.tap(914, 598);
        game.runUntilScene(3, 2);
    }

    /** The cash ResultsScene pays: a pass 60 L (L + 2), a fail x / 1000 L (L + 2); plus base² / (time 100), 400 on L 11. */
    private static long cash(final boolean passed, final int level, final float x, final float time) {
        final int l = level + 1;
        final long base = passed ? 60 * l * (l + 2) : (long) ((x / 1000) * l * (l + 2));
        return base + (long) ((base * base) / (time * (l == 11 ? 400.0f : 100.0f)));
    }

    /** A returning player from the main menu's story button to the garage, then its banner: level 0, or the map and its travel banner. */
    private static GameDriver fromTheGarage(final boolean map) {
        prefs().edit().putBoolean("INTROPLAYED", true).putBoolean("ALREADYPLAYED", true).putBoolean("TUTORIALFINISHED", true).commit();
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(255, 160);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        if (map) {
            game.runUntilScene(6, 10);
            game.tap(1195, 740);
        }
        game.runUntilScene(2, 10);
        game.run(0.5);
        return game;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RunEmOver.BellaNor", Context.MODE_PRIVATE);
    }

    private static String last(final List<String> events) {
        return events.get(events.size() - 1);
    }

    /** The body of this kind nearest the start. */
    private static Body first(final GameScene2 level, final Class<?> kind) {
        Body first = null;
        for (final Body body : level.getWorld().e()) {
            if (kind.isInstance(body.getUserData()) && (first == null || body.getPosition().x < first.getPosition().x)) {
                first = body;
            }
        }
        return first;
    }

    /** The fixtures of all bodies of this kind: each breaks off one piece. */
    private static int parts(final GameScene2 level, final Class<?> kind) {
        int parts = 0;
        for (final Body body : level.getWorld().e()) {
            parts += kind.isInstance(body.getUserData()) ? body.getFixtureList().size : 0;
        }
        return parts;
    }

    private static org.andengine.c.a_2 hud() {
        return SceneManager.getInstance().getActivity().getCamera().m();
    }

    /** The indexes of the tip popups the HUD shows. */
    private static List<Integer> popups() {
        final List<Integer> shown = new ArrayList<Integer>();
        for (int i = 0; i < hud().R(); i++) {
            if (hud().f(i) instanceof HintPanel) {
                shown.add(((HintPanel) hud().f(i)).getIndex());
            }
        }
        return shown;
    }

    /** The HUD element of this kind. */
    private static <T> T find(final Class<T> kind) {
        return kind.cast(find(hud(), kind));
    }

    private static Object find(final org.andengine.c.a_2 entity, final Class<?> kind) {
        if (kind.isInstance(entity)) {
            return entity;
        }
        for (int i = 0; i < entity.R(); i++) {
            final Object found = find((org.andengine.c.a_2) entity.f(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The cave's dark overlay, on the car's chassis. */
    private static org.andengine.c.a_2 darkness(final Car car) {
        for (int i = 0; i < car.chassis.R(); i++) {
            if (car.chassis.f(i) instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) car.chassis.f(i)).n() == 5120) {
                return (org.andengine.c.a_2) car.chassis.f(i);
            }
        }
        throw new AssertionError("no darkness");
    }
}
