package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.LevelRoutes;
import com.bellanor.runemover.map.MapLayer;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.scene.ResultsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The story map, tough stuff locked, unlocked and entered, its level select and the end of the
 * story, played from the start. Main menu buttons: story (80,120), tough
 * stuff (80,240), 350 x 80; banners (1125,680), 140 x 120; dialog buttons 196 x 105 at (501,242)
 * on the face of a 700 x 350 panel at (315,254), or (501,142) on a 700 x 250 one at (315,304).
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndToughStuffJobsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RunEmOver.BellaNor", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor returningPlayer() {
        return prefs().edit().putBoolean("INTROPLAYED", true).putBoolean("ALREADYPLAYED", true).putBoolean("TUTORIALFINISHED", true)
                .putBoolean("HINT_SHOWN", true);
    }

    private static GameDriver startInMainMenu() {
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        return game;
    }

    /** Taps the point of the map scene where the camera shows it. */
    private static void tapMap(final GameDriver game, final float x, final float y) {
        final float[] screen = game.activity().getCamera().toCameraCoordinates(x, y);
        game.tap(screen[0], screen[1]);
    }

    private static int visibleChildren(final org.andengine.c.a_2 entity) {
        int count = 0;
        for (int i = 0; i < entity.R(); i++) {
            count += ((org.andengine.c.a_2) entity.f(i)).F() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void storyMapShowsTheReachedLevelsRevealsTheNewOnePansZoomsAndTravels() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        returningPlayer().putInt("MAXLEVEL", 3).putInt("PREVIOUSMAXLEVEL", 2).putInt("CLEAREDLEVEL", 2).commit();
        final GameDriver game = startInMainMenu();
        game.tap(255, 160);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        game.runUntilScene(6, 10);
        final org.andengine.b.a.c camera = game.activity().getCamera();

        // level 3 was just reached: the pointer stands on it, and after a second the smoke runs along its route
        assertEquals(3, GameProgress.getInstance().getLevel());
        final int shown = visibleChildren(game.scene());
        game.run(2);
        assertEquals(shown + LevelRoutes.routes[3].length, visibleChildren(game.scene()));
        assertTrue(ResourceManager.getInstance().getSound("sfx/menus/travel.mp3").isPlaying());

        // reached markers are picked, a level not reached has none
        tapMap(game, 480 + 32, 482 + 32);
        assertEquals(1, GameProgress.getInstance().getLevel());
        tapMap(game, 685 + 32, 460 + 32);
        assertEquals(1, GameProgress.getInstance().getLevel());

        // two fingers zoom in up to 1; a long drag stops at the bounds (-200,-150)-(1500,950); zooming out stops at 0.7
        game.pinch(640, 300, 200, 800);
        game.press(1100, 600);
        for (int i = 1; i <= 10; i++) {
            game.moveTo(1100 - 100 * i, 600 - 50 * i);
            game.run(0.05);
        }
        game.release();
        game.run(0.5);
        assertEquals(1, camera.t(), 0);
        assertEquals(1500 - 640, camera.k(), 0);
        assertEquals(950 - 400, camera.l(), 0);
        game.pinch(640, 150, 600, 100);
        game.run(0.5);
        assertEquals(0.7f, camera.t(), 0);

        // back to the garage; the map again, level 2, travel
        game.back();
        game.runUntilScene(3, 5);
        game.tap(1195, 740);
        game.runUntilScene(6, 10);
        tapMap(game, 5 + 32, 264 + 32);
        game.tap(1195, 740);
        game.runUntilScene(2, 20);
        assertEquals(2, GameProgress.getInstance().getLevel());
    }

    @Test
    public void toughStuffIsLockedUntilTheStoryIsDone() {
        returningPlayer().putInt("MAXLEVEL", 9).commit();
        final GameDriver game = startInMainMenu();
        game.tap(255, 280);
        game.run(0.1);
        assertEquals("StoryCompleteScreen", game.scene().z().getClass().getSimpleName());
        game.tap(914, 498);
        game.run(0.1);
        assertFalse(game.scene().y());
        assertEquals(1, game.sceneId());
        assertFalse(prefs().getBoolean("TOUGHSTUFF", false));
    }

    @Test
    public void toughStuffUnlocksPastLevelNineAndItsFirstEntryResetsTheBalance() {
        returningPlayer().putInt("MAXLEVEL", 10).putLong("BALANCE", 1234).commit();
        final GameDriver game = startInMainMenu();
        game.run(0.1);
        assertEquals("UnlockScene", game.scene().z().getClass().getSimpleName());
        assertTrue(prefs().getBoolean("TOUGHSTUFF", false));
        game.tap(914, 548);
        game.run(0.1);
        assertFalse(game.scene().y());

        game.tap(255, 280);
        game.run(0.1);
        assertEquals("ResetBalanceScene", game.scene().z().getClass().getSimpleName());
        assertEquals(1234, prefs().getLong("BALANCE", 0));
        game.tap(914, 548);
        game.runUntilScene(3, 10);
        assertEquals(40000, prefs().getLong("BALANCE", 0));
        assertTrue(prefs().getBoolean("TOUGHSTUFFPLAYED", false));
        // the garage in tough-stuff mode
        assertEquals(1, GameProgress.getInstance().getScore());
    }

    @Test
    public void levelSelectOffersThePlatesReachedAndKeepsTheLastChoice() {
        returningPlayer().putInt("MAXLEVEL", 12).putBoolean("TOUGHSTUFF", true).putBoolean("TOUGHSTUFFPLAYED", true)
                .putInt("LASTFREERIDESELECTIONPACK", 0).putInt("LASTFREERIDESELECTIONINDEX", 2).commit();
        final GameDriver game = startInMainMenu();
        game.tap(255, 280);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        game.runUntilScene(11, 10);
        // the desert, plate 2, as last left; plates up to MAXLEVEL 12, ticks below it
        assertEquals(0, GameProgress.getInstance().getCoins());
        assertEquals(2, GameProgress.getInstance().getLevel());
        final List<Integer> platesAndTicks = new ArrayList<Integer>();
        for (int i = 0; i < game.scene().R(); i++) {
            if (game.scene().f(i) instanceof MapLayer) {
                platesAndTicks.add(((org.andengine.c.a_2) ((MapLayer) game.scene().f(i)).f(0)).R());
            }
        }
        assertEquals(List.of(10 + 10, 11 + 2), platesAndTicks);
        // back from the desert: the main menu
        game.back();
        game.runUntilScene(1, 5);

        game.tap(255, 280);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        game.runUntilScene(11, 10);
        game.tap(450, 193);
        assertEquals(1, GameProgress.getInstance().getCoins());
        assertEquals(12, GameProgress.getInstance().getLevel());
        // plates at x 50, y 260 + 90 * row, 64 x 64: level 13 is not reached, level 11 is
        game.tap(82, 292 + 270);
        assertEquals(12, GameProgress.getInstance().getLevel());
        game.tap(82, 292 + 90);
        assertEquals(11, GameProgress.getInstance().getLevel());
        // back from the cave: the garage; the choice is kept
        game.back();
        game.runUntilScene(3, 5);
        assertEquals(1, prefs().getInt("LASTFREERIDESELECTIONPACK", 0));
        assertEquals(1, prefs().getInt("LASTFREERIDESELECTIONINDEX", 0));
        game.tap(1195, 740);
        game.runUntilScene(11, 10);
        assertEquals(11, GameProgress.getInstance().getLevel());
        game.tap(1195, 740);
        game.runUntilScene(2, 20);
        assertEquals(11, GameProgress.getInstance().getLevel());
        assertEquals(1, GameProgress.getInstance().getCoins());
    }

    @Test
    public void onlyTheEnabledPlatesOfTheWorldShownSelectALevel() {
        returningPlayer().putInt("MAXLEVEL", 17).putBoolean("TOUGHSTUFF", true).putBoolean("TOUGHSTUFFPLAYED", true).commit();
        final GameDriver game = startInMainMenu();
        game.tap(255, 280);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        game.runUntilScene(11, 10);
        // the desert first, then the cave: its level 18 (900, 260) is not reached, over the desert's level 7
        game.tap(450, 193);
        game.tap(82, 292);
        assertEquals(10, GameProgress.getInstance().getLevel());
        game.tap(932, 292);
        assertEquals(10, GameProgress.getInstance().getLevel());
        game.tap(180, 193); // the desert again, its level 4, and back to the cave
        game.tap(532, 292);
        assertEquals(4, GameProgress.getInstance().getLevel());
        game.tap(450, 193);
        game.tap(82, 292 + 90);
        assertEquals(11, GameProgress.getInstance().getLevel());
        game.tap(932, 292);
        assertEquals(11, GameProgress.getInstance().getLevel());
    }

    @Test
    public void finishingLevelNineEndsTheStoryAndUnlocksToughStuff() {
        // the hummer (unlocked on clearing level 6), every part at the top
        returningPlayer().putInt("MAXLEVEL", 9).putInt("PREVIOUSMAXLEVEL", 9).putInt("CLEAREDLEVEL", 8).putLong("BALANCE", 500).putBoolean("HINT_SHOWN", true)
                .putInt("VEHICLE", 3).putBoolean("VEHICLEOWNED:3", true).putInt("VEHICLE:3:ENGINE", 2).putInt("VEHICLE:3:TRANSMISSION", 2)
                .putInt("VEHICLE:3:TIRES", 2).putInt("VEHICLE:3:FUEL", 9).commit();
        final GameDriver game = startInMainMenu();
        game.tap(255, 160);
        game.runUntilScene(3, 10);
        game.tap(1195, 740);
        game.runUntilScene(6, 10);
        game.tap(1195, 740);
        game.runUntilScene(2, 20);
        assertEquals(9, GameProgress.getInstance().getLevel());

        // ignition (1140,660, 64 x 64), then driven by touch across the finish (58400); a run that a zombie stops
        // short ends in the results, whose OK leads back through the garage and the map, as a player would
        long balance = 500;
        for (int tries = 1; ; tries++) {
            game.run(1);
            game.tap(1172, 692);
            game.drive(120, () -> game.sceneId() == 9 || game.scene().z() instanceof ResultsScene);
            if (game.sceneId() == 9 || tries == 3) {
                break;
            }
            game.playAgainFromTheResults();
            balance = prefs().getLong("BALANCE", 0);
        }
        assertEquals(9, game.sceneId());
        assertEquals(9, prefs().getInt("CLEAREDLEVEL", -1));
        assertEquals(10, prefs().getInt("MAXLEVEL", 0));
        final Achievements achievements = Achievements.getInstance();
        assertTrue(achievements.obeliskDown);
        assertTrue(prefs().getBoolean("gp:obeliskdown", false));
        // the level's score: for its leaderboard (saved, to post) and paid out as on every cleared level
        final long score = achievements.scores[9];
        assertTrue(score > 60 * 10 * 12);
        assertFalse(achievements.postedFlags[9]);
        assertTrue(prefs().getString("gp:score", "").contains("," + score + ","));
        assertEquals(balance + score, prefs().getLong("BALANCE", 0));

        // the ending movie runs into the credits; back, and the main menu tells tough stuff is unlocked
        game.runUntilScene(10, 30);
        final List<String> scenes = game.events().stream().filter(event -> event.startsWith("scene ")).collect(Collectors.toList());
        assertEquals(List.of("scene 2 GameScene2", "scene 9 IntroScene", "scene 10 MenuScene"), scenes.subList(scenes.size() - 3, scenes.size()));
        game.back();
        game.runUntilScene(1, 5);
        game.run(0.1);
        assertEquals("UnlockScene", game.scene().z().getClass().getSimpleName());
        assertTrue(prefs().getBoolean("TOUGHSTUFF", false));
    }
}
