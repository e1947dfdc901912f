package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.intro.IntroLayer;
import com.bellanor.runemover.vehicle.Car;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new player's way into the story, from the first start: the first-time dialog, the tutorial prompt,
 * the tutorial level (-1) with its outcome dialogs, and the intro movie (scene 7).
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPlayJobsTest {
    // the main menu's story button (80, 120, 350, 80)
    private static final float STORY_X = 255, STORY_Y = 160;
    // the dialogs' 196 x 105 buttons at x 3 (left) and 501 (right), y 242 on the face of the
    // 700 x 350 panel, which lies at (290 + 25, 225 + 29)
    private static final float LEFT_X = 315 + 3 + 98, RIGHT_X = 315 + 501 + 98, BUTTON_Y = 254 + 242 + 52;

    @Test
    public void storyOnAFirstPlayOpensTheFirstTimeDialogWhoseOkStartsTheTutorial() {
        GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(STORY_X, STORY_Y);
        game.run(0.2);
        assertEquals("FirstTimeScene", child(game));
        assertTrue(prefs().getBoolean("ALREADYPLAYED", false));

        int shown = game.events().size();
        game.tap(RIGHT_X, BUTTON_Y);
        game.runUntilScene(2, 10);
        assertTrue(game.events().subList(shown, game.events().size()).contains("scene 5 LoadingScene"));
        assertEquals(-1, GameProgress.getInstance().getLevel());
    }

    @Test
    public void tutorialPromptNoSkipsTheTutorialToTheIntroMovieWhoseSkipStartsLevelZero() {
        prefs().edit().putBoolean("ALREADYPLAYED", true).commit();
        GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(STORY_X, STORY_Y);
        game.run(0.2);
        assertEquals("TutorialPromptScene", child(game));

        game.tap(LEFT_X, BUTTON_Y);
        game.runUntilScene(7, 2);
        assertTrue(prefs().getBoolean("TUTORIALFINISHED", false));
        assertEquals(0, GameProgress.getInstance().getLevel());

        // SKIP: INTRO_SKIP (64 x 64) at (1117, 14)
        game.run(1);
        game.tap(1149, 46);
        game.runUntilScene(2, 10);
        assertEquals(0, GameProgress.getInstance().getLevel());
    }

    @Test
    public void reachingTheTutorialsEndFinishesItAndTheSuccessDialogLeadsToTheIntro() {
        GameDriver game = playTutorialFromThePrompt();
        // the ignition, then driven by touch over the track's stones, crates and zombies to its end (19840); a
        // run that a zombie or a crate stops short ends in the failure dialog (at the latest when the spinning
        // wheels have spent the fuel), whose YES retries, as a player would
        for (int tries = 1; ; tries++) {
            game.tap(1172, 692);
            game.run(0.5);
            game.drive(160, () -> "TutorialFailScene".equals(child(game)));
            if (Car.getInstance().A_() > 19000 || tries == 3) {
                break;
            }
            game.tap(RIGHT_X, BUTTON_Y);
            game.runUntilScene(5, 1);
            game.runUntilScene(2, 10);
        }
        assertTrue("car at " + Car.getInstance().A_(), Car.getInstance().A_() > 19000);
        assertEquals("TutorialFailScene", child(game));
        assertTrue(prefs().getBoolean("TUTORIALFINISHED", false));
        assertEquals(0, prefs().getInt("MAXLEVEL", 0));
        assertEquals(0, prefs().getLong("BALANCE", 0));

        // the success dialog has OK alone: the left button does nothing
        game.tap(LEFT_X, BUTTON_Y);
        game.run(0.5);
        assertEquals(2, game.sceneId());
        game.tap(RIGHT_X, BUTTON_Y);
        game.runUntilScene(7, 2);
        assertEquals(0, GameProgress.getInstance().getLevel());

        // back leaves the movie for the main menu
        game.run(1);
        game.back();
        game.runUntilScene(1, 2);
    }

    @Test
    public void stoppingInTheTutorialShowsTheFailureDialogWhoseYesRetriesAndNoReturnsToTheMenu() {
        GameDriver game = playTutorialFromThePrompt();
        driveAndStop(game);
        assertEquals("TutorialFailScene", child(game));

        game.tap(RIGHT_X, BUTTON_Y);
        game.runUntilScene(5, 1);
        game.runUntilScene(2, 10);
        assertEquals(-1, GameProgress.getInstance().getLevel());
        assertNull(child(game));

        driveAndStop(game);
        game.tap(LEFT_X, BUTTON_Y);
        game.runUntilScene(1, 2);
        assertNull(child(game));
        assertFalse(prefs().getBoolean("TUTORIALFINISHED", false));
    }

    @Test
    public void theIntroMoviePlaysItsLayersInOrderAndStartsLevelZeroAtItsEnd() {
        prefs().edit().putBoolean("ALREADYPLAYED", true).putBoolean("TUTORIALFINISHED", true).commit();
        GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(STORY_X, STORY_Y);
        game.runUntilScene(7, 2);
        assertTrue(prefs().getBoolean("INTROPLAYED", false));

        // the layer that covers the screen's centre, frame by frame
        List<String> shown = new ArrayList<String>();
        while (game.sceneId() == 7 && game.time() < 60) {
            for (int i = 0; i < game.scene().R(); i++) {
                if (game.scene().f(i) instanceof IntroLayer) {
                    IntroLayer layer = (IntroLayer) game.scene().f(i);
                    String name = layer.getClass().getSimpleName();
                    if (layer.A_() < 640 && layer.A_() + 1480 > 640 && layer.B_() < 400 && layer.B_() + 360 > 400
                            && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(name))) {
                        shown.add(name);
                    }
                }
            }
            game.run(0.1);
        }
        assertEquals(Arrays.asList("SleepingIntroScene", "ThunderIntroScene", "ZombieIntroScene"), shown);
        assertEquals("scene 5 LoadingScene", game.events().get(game.events().size() - 2));
        game.runUntilScene(2, 10);
        assertEquals(0, GameProgress.getInstance().getLevel());
    }

    /** From the main menu of a second play, story and the prompt's YES: the tutorial level, its hint shown. */
    private static GameDriver playTutorialFromThePrompt() {
        prefs().edit().putBoolean("ALREADYPLAYED", true).commit();
        GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(STORY_X, STORY_Y);
        game.run(0.2);
        game.tap(RIGHT_X, BUTTON_Y);
        game.runUntilScene(2, 10);
        assertEquals(-1, GameProgress.getInstance().getLevel());
        game.run(0.5);
        assertEquals("TutorialScene", child(game));
        // a tap anywhere closes the hint
        game.tap(640, 400);
        game.run(0.5);
        return game;
    }

    /** The HUD's engine start (GAME_ENGINESTART, 64 x 64 at (1140, 660)), then a finger on the right half: the gas. */
    private static void startAndHoldTheGas(GameDriver game) {
        game.tap(1172, 692);
        game.run(0.5);
        game.press(1000, 400);
    }

    /**
     * Drives for three seconds (the car moves on), then holds the brake until the failure dialog: the
     * stall check's (the tutorial's fuel, 4700 rad of the front wheel, outlasts its track).
     */
    private static void driveAndStop(GameDriver game) {
        float x = Car.getInstance().A_();
        startAndHoldTheGas(game);
        game.run(3);
        game.release();
        assertTrue(Car.getInstance().A_() > x + 500);
        game.press(200, 400);
        for (int i = 0; i < 200 && !"TutorialFailScene".equals(child(game)); i++) {
            game.run(0.1);
        }
        game.release();
    }

    /** The dialog (child scene) shown over the current scene, or null. */
    private static String child(GameDriver game) {
        return game.scene().z() == null ? null : game.scene().z().getClass().getSimpleName();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RunEmOver.BellaNor", 0);
    }
}
