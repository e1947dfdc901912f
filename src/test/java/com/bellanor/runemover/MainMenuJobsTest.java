package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bellanor.runemover.resources.ResourceManager;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main menu's jobs from the start, played through the render view and the back key: the starter
 * parts, settings, credits, the exit dialog, the social buttons and the back key in each scene.
 * Button centres come from MainMenuScene (350 x 80 text buttons at x 80), OptionsScene and the exit
 * dialog's 700 x 480 panel (face at 315, 189).
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RunEmOver.BellaNor", 0);
    }

    /**
     * The menu music the scenes share (ResourceManager hands out one track per file). Loading
     * applies noSound again, so the tests read the volumes before it.
     */
    private static org.andengine.a.b.a_2 music() {
        return ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg");
    }

    @Test
    public void theMainMenuRaisesTheStarterPartsOnEntry() {
        prefs().edit().putInt("VEHICLE:0:FUEL", 5).putInt("VEHICLE:2:BATTERY", 3).putInt("VEHICLE:4:BATTERY", 2).commit();
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 1);

        assertEquals(5, prefs().getInt("VEHICLE:0:FUEL", -1));
        assertEquals(1, prefs().getInt("VEHICLE:0:ENGINE", -1));
        assertEquals(1, prefs().getInt("VEHICLE:0:TRANSMISSION", -1));
        for (int vehicle = 0; vehicle < 4; vehicle++) {
            assertEquals(9, prefs().getInt("VEHICLE:" + vehicle + ":BATTERY", -1));
        }
        assertEquals(2, prefs().getInt("VEHICLE:4:BATTERY", -1));
    }

    @Test
    public void settingsSwitchMusicAndSoundAndKeepThemOverAPause() {
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 1);
        game.tap(255, 400); // settings
        game.runUntilScene(8, 0.1);
        assertTrue(music().j());

        game.tap(700, 240); // MUSIC toggle (600, 200, 200 x 80)
        game.tap(700, 390); // SOUND FX toggle (600, 350)
        assertTrue(prefs().getBoolean("noMusic", false));
        assertTrue(prefs().getBoolean("noSound", false));
        assertEquals(0f, game.activity().D().a(), 0);
        assertEquals(0f, game.activity().C().a(), 0);
        assertFalse(music().j());

        game.tap(700, 240); // music on again
        assertFalse(prefs().getBoolean("noMusic", true));
        assertEquals(1f, game.activity().D().a(), 0);
        assertTrue(music().j());

        // a pause silences and releases the music; the resume applies the saved settings again
        game.controller().pause().resume();
        game.run(0.1);
        assertEquals(1f, game.activity().D().a(), 0);
        assertEquals(0f, game.activity().C().a(), 0);
        assertTrue(music().j());

        game.back();
        game.runUntilScene(1, 0.1);
    }

    @Test
    public void creditsAreShownAndBackReturnsToTheMenu() {
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 1);
        game.tap(255, 520); // credits
        game.runUntilScene(10, 0.1);
        assertTrue(game.scene().R() > 0);
        game.run(1);
        game.back();
        game.runUntilScene(1, 0.1);
    }

    @Test
    public void backOnTheMenuAsksBeforeExitingAndOffersTheRating() {
        final GameDriver game = GameDriver.start();
        final ShadowActivity activity = shadowOf(game.activity());
        game.runUntilScene(1, 1);
        game.back();
        game.run(0.05);
        assertEquals("ExitPromoScene", game.scene().z().getClass().getSimpleName());

        game.tap(914, 613); // CANCEL (501, 372 on the face; 196 x 105)
        game.run(0.05);
        assertNull(game.scene().z());
        game.back();
        game.run(0.05);
        game.back(); // back again while it is open closes it
        game.run(0.05);
        assertNull(game.scene().z());

        game.back();
        game.run(0.05);
        game.tap(645, 444); // RATE IT NOW (200, 230 on the face; 260 x 50)
        assertTrue(prefs().getBoolean("gamerated", false));
        final Intent market = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.bellanor.runemover", market.getDataString());

        game.tap(914, 613);
        game.run(0.05);
        game.back();
        game.run(0.05);
        game.tap(645, 444); // now the dialog thanks: no rate button
        assertNull(activity.getNextStartedActivity());

        // The signature check finished the activity at the start; clear that to see EXIT finish it.
        activity.resetIsFinishing();
        game.tap(416, 613); // EXIT (3, 372 on the face)
        assertTrue(game.activity().isFinishing());
    }

    @Test
    public void theExitDialogOpenedBeforeThePromoArrivesOffersTheRatingAndShowsThePromoOnTheNextVisit() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        final CountDownLatch asked = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/promo.png", exchange -> {
            asked.countDown();
            try {
                answer.await(10, TimeUnit.SECONDS); // a slow download: the image comes once the dialog was seen
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        System.setProperty("appbrain.inHouseImage", "http://127.0.0.1:" + server.getAddress().getPort() + "/promo.png");
        System.setProperty("appbrain.inHouseURL", "http://127.0.0.1/game");
        try {
            final GameDriver game = GameDriver.start();
            final ShadowActivity activity = shadowOf(game.activity());
            game.runUntilScene(1, 1);
            asked.await(10, TimeUnit.SECONDS);
            game.back();
            game.run(0.05);
            game.tap(645, 444); // RATE IT NOW: no image stored yet
            assertEquals("market://details?id=com.bellanor.runemover", activity.getNextStartedActivity().getDataString());
            answer.countDown();
            // the download's own thread stores the image, then ends
            for (int i = 0; i < 200 && prefs().getString("inHouseURL", null) == null; i++) {
                Thread.sleep(50);
            }
            game.tap(914, 613); // CANCEL; settings and back build the menu again
            game.tap(255, 400);
            game.runUntilScene(8, 0.1);
            game.back();
            game.runUntilScene(1, 0.1);
            game.back();
            game.run(0.05);
            game.tap(440, 310); // the promo, 120 x 60 at (380, 280)
            assertEquals("http://127.0.0.1/game", activity.getNextStartedActivity().getDataString());
        } finally {
            System.clearProperty("appbrain.inHouseImage");
            System.clearProperty("appbrain.inHouseURL");
            server.stop(0);
        }
    }

    @Test
    public void theSocialButtonsOpenTheirPages() {
        final GameDriver game = GameDriver.start();
        final ShadowActivity activity = shadowOf(game.activity());
        game.runUntilScene(1, 1);
        // 64 x 64 icons: facebook at (1215, 735), G+ (1150, 735), twitter (1080, 735)
        game.tap(1247, 767);
        assertTrue(prefs().getBoolean("FB", false));
        assertTrue(activity.getNextStartedActivity().getDataString().startsWith("http://www.facebook.com/"));
        game.tap(1182, 767);
        assertTrue(prefs().getBoolean("GPLUS", false));
        assertTrue(activity.getNextStartedActivity().getDataString().startsWith("https://plus.google.com/"));
        game.tap(1112, 767);
        assertTrue(activity.getNextStartedActivity().getDataString().startsWith("twitter://user?"));
    }

    @Test
    public void theBackKeyLeavesEachSceneWhereItsHandlerSays() {
        prefs().edit().putBoolean("ALREADYPLAYED", true).putBoolean("TUTORIALFINISHED", true).putInt("MAXLEVEL", 1)
                .putBoolean("VEHICLEUNLOCKED:1", true).putBoolean("TOUGHSTUFF", true).putBoolean("TOUGHSTUFFPLAYED", true).commit();
        final GameDriver game = GameDriver.start();

        // splash (0): back finishes the activity (finished already by the signature check: cleared first)
        assertEquals(0, game.sceneId());
        shadowOf(game.activity()).resetIsFinishing();
        game.back();
        assertTrue(game.activity().isFinishing());

        // loading (5): back is ignored; the scene ends only through its 0.1 s delay modifier
        game.runUntilScene(5, 1);
        game.back();
        game.run(0.05);
        assertEquals(5, game.sceneId());
        game.runUntilScene(1, 0.1);

        game.tap(255, 160); // story, intro not played yet: intro movie (7)
        game.runUntilScene(7, 0.1);
        game.back();
        game.runUntilScene(1, 0.1);

        game.tap(255, 160); // story again, intro played: garage (3)
        game.runUntilScene(3, 0.5);
        game.tap(358, 514); // VEHICLES (188, 489, 340 x 50): vehicle shop (4)
        game.runUntilScene(4, 0.5);
        game.back();
        game.runUntilScene(3, 0.5);
        game.tap(1195, 740); // banner (1125, 680, 140 x 120), MAXLEVEL 1: map (6)
        game.runUntilScene(6, 0.5);
        game.back();
        game.runUntilScene(3, 0.5);
        game.back();
        game.runUntilScene(1, 0.5);

        game.tap(255, 280); // tough stuff: garage in tough mode, whose banner opens the level select (11)
        game.runUntilScene(3, 0.5);
        game.tap(1195, 740);
        game.runUntilScene(11, 0.5);
        game.back(); // desert world: main menu
        game.runUntilScene(1, 0.5);
    }
}
