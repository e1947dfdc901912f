package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.Achievements;
import com.google.android.gms.common.f;
import com.google.android.gms.games.GamesClient;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Play Games from the main menu and the podiums, the achievements sync, the exit dialog's promo and
 * the saved state across pause, resume and a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesJobsTest {
    /** Inside the 64 x 64 sign-in button at (5, 728), below the achievements button at (10, 710). */
    private static final float SIGN_IN_X = 37, SIGN_IN_Y = 785;

    @Test
    public void signInFromTheMainMenuSwapsTheSignInButtonForAchievementsAndAFailureKeepsIt() {
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        GamesClient.signInResult = 13; // the player cancels it
        // The try/finally puts SUCCESS back even if the tap throws, because signInResult is static
        // and would otherwise make every later sign-in in the same JVM fail.
        try {
            game.tap(SIGN_IN_X, SIGN_IN_Y);
            game.run(0.1);
        } finally {
            GamesClient.signInResult = f.SUCCESS;
        }
        assertFalse(game.activity().isSignedIn());
        assertTrue(menuButton("signInButton").F());
        assertEquals(5f, menuButton("signInButton").A_(), 0);
        assertFalse(menuButton("achievementsButton").F());

        // With signInResult back at SUCCESS, the same tap now connects, so the same two buttons
        // are checked again in the other state.
        game.tap(SIGN_IN_X, SIGN_IN_Y);
        game.run(0.1);
        assertTrue(game.activity().getApiClient().isConnected());
        assertFalse(menuButton("signInButton").F());
        assertEquals(-160f, menuButton("signInButton").A_(), 0);
        assertTrue(menuButton("achievementsButton").F());
    }

    @Test
    public void theAchievementsButtonAsksToSignInThenOpensTheAchievements() {
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(42, 715); // the achievements button at (10, 710), above the sign-in button: hidden, but there
        game.run(0.1);
        assertTrue(game.activity().isSignedIn());
        assertNull(shadowOf(game.activity()).getNextStartedActivity());

        // Both taps, at y 715 and 742, fall inside the 710 to 774 band of the 64-pixel
        // achievements button.
        game.tap(42, 742); // shown now, the sign-in button gone
        final ShadowActivity.IntentForResult started = shadowOf(game.activity()).getNextStartedActivityForResult();
        assertEquals(com.google.android.gms.games.b_2.g.ACTION_SHOW_ACHIEVEMENTS, started.intent.getAction());
        // Achievements and leaderboards both use request code 5001, as assertLeaderboardShown also
        // checks.
        assertEquals(5001, started.requestCode);
    }

    @Test
    public void thePodiumsOfTheMapAndTheLevelSelectOpenTheLeaderboardOfTheLevelOnlyWhenSignedIn() {
        // A player past the story (MAXLEVEL 12) with tough stuff unlocked, whose last free ride
        // choice is pack 1, index 2; the final assertion expects that choice to give leaderboard
        // 12.
        prefs().edit().putBoolean("INTROPLAYED", true).putBoolean("ALREADYPLAYED", true).putBoolean("TUTORIALFINISHED", true)
                .putBoolean("TOUGHSTUFF", true).putBoolean("TOUGHSTUFFPLAYED", true).putInt("MAXLEVEL", 12).putInt("PREVIOUSMAXLEVEL", 12)
                .putInt("LASTFREERIDESELECTIONPACK", 1).putInt("LASTFREERIDESELECTIONINDEX", 2).commit();
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        open(game, 255, 160, 3); // story
        open(game, 1195, 740, 6); // the garage's banner: the map
        // Signed out, the podium tap starts nothing, which the next line checks.
        game.tap(22, 692); // the podium's place, 64 x 64 at (-10, 660) scaled 0.75
        assertNull(shadowOf(game.activity()).getNextStartedActivity());

        // Two backs return through scene 3 to the menu, where the sign-in button can be tapped
        // before taking the same path again.
        game.back();
        game.runUntilScene(3, 10);
        game.back();
        game.runUntilScene(1, 10);
        game.tap(SIGN_IN_X, SIGN_IN_Y);
        open(game, 255, 160, 3);
        open(game, 1195, 740, 6);
        game.tap(22, 692);
        assertLeaderboardShown(game, 9); // the map is at the last story level

        game.back();
        game.runUntilScene(3, 10);
        game.back();
        game.runUntilScene(1, 10);
        open(game, 255, 280, 3); // tough stuff
        open(game, 1195, 740, 11);
        game.tap(22, 722); // its podium at (-10, 690)
        assertLeaderboardShown(game, 12); // the cave's plate 2, last selected
    }

    @Test
    public void signingInSyncsEachPendingScoreAndAchievementOnceAndTheSyncedStateLoadsOnTheNextStart() {
        // One slot per level, 0 to 20; every slot but 3 is marked posted, so only leaderboard 3
        // should get a score.
        final long[] scores = new long[21];
        final boolean[] posted = new boolean[21];
        Arrays.fill(posted, true);
        scores[3] = 1234;
        posted[3] = false;
        // firstblood set but not yet posted should unlock achievement 0, and the counter of 5
        // should add 5 steps to achievement 2.
        prefs().edit().putString("gp:score", new Gson().toJson(scores)).putString("gp:posted", new Gson().toJson(posted))
                .putBoolean("gp:firstblood", true).putInt("gp:apileofbodyparts", 5).commit();
        GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        game.tap(SIGN_IN_X, SIGN_IN_Y);
        GamesClient client = game.activity().getApiClient();
        assertEquals(Collections.singletonMap(LeaderboardIds.leaderboardIds[3], 1234L), client.submittedScores);
        assertEquals(Collections.singleton(AchievementIds.achievementIds[0]), client.unlockedAchievements);
        assertEquals(Collections.singletonMap(AchievementIds.achievementIds[2], 5), client.achievementSteps);
        // After a sync the pending score is zeroed, firstblood is marked posted and the counter is
        // reset to 0, so nothing is sent twice.
        assertEquals(0, new Gson().fromJson(prefs().getString("gp:score", ""), long[].class)[3]);
        assertTrue(prefs().getBoolean("gp:firstbloodposted", false));
        assertEquals(0, prefs().getInt("gp:apileofbodyparts", -1));

        // The restart checks that the synced state is what gets loaded from preferences rather
        // than kept in memory.
        game.controller().pause().stop().destroy();
        game = GameDriver.start();
        game.runUntilScene(1, 10);
        assertEquals(0, Achievements.getInstance().scores[3]);
        assertTrue(Achievements.getInstance().postedFlags[3] && Achievements.getInstance().firstBloodPosted);
        game.tap(SIGN_IN_X, SIGN_IN_Y);
        client = game.activity().getApiClient();
        assertTrue(client.isConnected());
        // The second sign-in connects but sends nothing, which proves each item was synced once.
        assertTrue(client.submittedScores.isEmpty() && client.unlockedAchievements.isEmpty() && client.achievementSteps.isEmpty());
    }

    @Test
    public void theExitDialogShowsThePromoImageNamedByAppBrainDownloadedOnceAndATapOpensItsLink() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 120 x 60 PNG, the size of the promo's tap area checked below.
        ImageIO.write(new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        final AtomicInteger downloads = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back to build the image URL.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/promo.png", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        final String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/promo.png";
        System.setProperty("appbrain.inHouseImage", image);
        System.setProperty("appbrain.inHouseURL", "http://127.0.0.1/game");
        try {
            GameDriver game = GameDriver.start();
            game.runUntilScene(1, 10);
            // the menu's exit dialog fetches the image on a thread of its own, which stores it and ends
            for (int i = 0; i < 200 && prefs().getString("inHouseURL", null) == null; i++) {
                Thread.sleep(50);
            }
            assertEquals(image, prefs().getString("inHouseImageURL", null));
            // The image is stored as Base64 text with the DEFAULT flags, so the expected value is
            // encoded the same way.
            assertEquals(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), prefs().getString("inHouseImage", null));

            game.controller().pause().stop().destroy();
            game = GameDriver.start();
            game.runUntilScene(1, 10);
            // Back on the main menu opens the exit dialog, which holds the promo.
            game.back();
            game.run(0.1);
            // (440, 310) is the centre of the 380 to 500 by 280 to 340 area.
            game.tap(440, 310); // the promo, 120 x 60 at (380, 280)
            game.run(0.1);
            assertEquals(Uri.parse("http://127.0.0.1/game"), shadowOf(game.activity()).getNextStartedActivity().getData());
            assertEquals("child closed", game.events().get(game.events().size() - 1));
            // One download across both starts: the second start, finding the same image URL
            // stored, must not fetch again.
            assertEquals(1, downloads.get());
        } finally {
            // The properties are cleared and the server stopped even on failure, so that no later
            // test's init picks up these settings.
            System.clearProperty("appbrain.inHouseImage");
            System.clearProperty("appbrain.inHouseURL");
            server.stop(0);
        }
    }

    @Test
    public void settingsAndAudioStateHoldAcrossPauseResumeAndANewStart() {
        GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        open(game, 255, 400, 8); // settings
        // Turns sound effects off; the noSound preference checked after resume and after the
        // restart records this tap.
        game.tap(700, 390); // sound effects off
        game.back();
        game.runUntilScene(1, 10);

        game.controller().pause();
        assertEquals(0f, game.activity().D().a(), 0); // music silent while paused
        game.controller().resume();
        game.run(0.1);
        assertTrue(Preferences.getInstance().getBoolean("noSound"));
        assertEquals(1f, game.activity().D().a(), 0);
        assertEquals(0f, game.activity().C().a(), 0);
        // loadMusic is expected to hand back the menu's track, so its playing state shows that
        // resume restarted it.
        assertTrue(ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg").j()); // the menu's music plays again

        game.controller().pause().stop().destroy();
        game = GameDriver.start();
        game.runUntilScene(1, 10);
        assertTrue(Preferences.getInstance().getBoolean("noSound"));
        assertEquals(1f, game.activity().D().a(), 0);
        assertEquals(0f, game.activity().C().a(), 0);
    }

    @Test
    public void signedInTheResultsOfARunSubmitItsScoreOnceAndTheirPodiumOpensItsLeaderboard() {
        final GameDriver game = startOnLevelOneOfTheMap();
        game.tap(SIGN_IN_X, SIGN_IN_Y);
        runToTheResults(game);
        // the level ends when the fuel runs out; the results pay the run's cash and sync it
        assertEquals(Collections.singletonMap(LeaderboardIds.leaderboardIds[1], prefs().getLong("BALANCE", 0)), game.activity().getApiClient().submittedScores);
        // Signed in, the results post the score at once, leaving slot 1 zeroed and marked posted,
        // as the sign-in sync does.
        assertEquals(0, new Gson().fromJson(prefs().getString("gp:score", ""), long[].class)[1]);
        assertTrue(new Gson().fromJson(prefs().getString("gp:posted", ""), boolean[].class)[1]);
        game.tap(582, 672); // the podium, 64 x 64 at (550, 640)
        assertLeaderboardShown(game, 1);
    }

    @Test
    public void signedOutTheResultsOfARunOnlySaveItsScoreAndShowNoPodium() {
        final GameDriver game = startOnLevelOneOfTheMap();
        runToTheResults(game);
        assertTrue(game.activity().getApiClient().submittedScores.isEmpty());
        // Signed out, the run's score waits in slot 1, equal to the balance and unposted, for the
        // next sign-in to sync.
        assertEquals(prefs().getLong("BALANCE", 0), new Gson().fromJson(prefs().getString("gp:score", ""), long[].class)[1]);
        assertFalse(new Gson().fromJson(prefs().getString("gp:posted", ""), boolean[].class)[1]);
        // The same spot as the podium tap in the signed-in test starts nothing here.
        game.tap(582, 672);
        assertNull(shadowOf(game.activity()).getNextStartedActivity());
    }

    /** A player who has cleared level 0 and has seen the driving hint, on the main menu. */
    private static GameDriver startOnLevelOneOfTheMap() {
        // MAXLEVEL 1 makes level 1 the map's travel target, and HINT_SHOWN skips the driving hint
        // so the held press reaches the car.
        prefs().edit().putBoolean("INTROPLAYED", true).putBoolean("ALREADYPLAYED", true).putBoolean("TUTORIALFINISHED", true)
                .putBoolean("HINT_SHOWN", true).putInt("MAXLEVEL", 1).putInt("PREVIOUSMAXLEVEL", 1).commit();
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        return game;
    }

    /** Story, the garage's banner, the map's travel banner (level 1), the ignition, then the gas held until the results show. */
    private static void runToTheResults(final GameDriver game) {
        open(game, 255, 160, 3);
        open(game, 1195, 740, 6);
        // The third banner tap loads the level, scene 2; the half-second run lets it settle before
        // the ignition tap.
        open(game, 1195, 740, 2);
        game.run(0.5);
        game.tap(1172, 692);
        game.press(1150, 400);
        // Each round runs one second of game time; the assert fails the test after 90 rounds
        // instead of letting it hang.
        for (int i = 0; game.scene().z() == null; i++) {
            assertTrue("no results after " + i + " s", i < 90);
            game.run(1);
        }
        // Lets go of the finger held on the gas since the press.
        game.release();
    }

    private static void open(final GameDriver game, final float x, final float y, final int sceneId) {
        game.tap(x, y);
        game.runUntilScene(sceneId, 10);
    }

    private static void assertLeaderboardShown(final GameDriver game, final int level) {
        // Robolectric removes the intent it returns, so each call checks a newly started activity.
        final ShadowActivity.IntentForResult started = shadowOf(game.activity()).getNextStartedActivityForResult();
        assertEquals(com.google.android.gms.games.b_2.i.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
        assertEquals(LeaderboardIds.leaderboardIds[level], started.intent.getStringExtra(com.google.android.gms.games.b_2.i.EXTRA_LEADERBOARD_ID));
        assertEquals(5001, started.requestCode);
    }

    private static SharedPreferences prefs() {
        // The preferences the tests seed before a start and read back after a sync.
        return RuntimeEnvironment.getApplication().getSharedPreferences("RunEmOver.BellaNor", Context.MODE_PRIVATE);
    }

    /** A button of the main menu, as the player sees it. */
    private static org.andengine.c.a_2 menuButton(final String name) {
        try {
            // The buttons are private fields of MainMenuScene, read by reflection from scene 1,
            // the main menu, as the tests wait for it.
            final Field field = com.bellanor.runemover.menu.MainMenuScene.class.getDeclaredField(name);
            field.setAccessible(true);
            return (org.andengine.c.a_2) field.get(com.bellanor.runemover.resources.SceneManager.getInstance().scenes.get(1));
        } catch (final ReflectiveOperationException e) {
            // A missing field or denied access fails the test with the reflective error as its
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
