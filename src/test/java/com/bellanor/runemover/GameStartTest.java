package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as Android makes it: the signature check refuses and finishes the activity, the engine
 * creates the game behind it, and the splash (0) goes through the loading scene (5) to the main
 * menu (1), with the progress bar shown and hidden. Runs for -Drun.seconds (default 5), printing
 * what the game shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void theGameStartsAndReachesTheMainMenu() {
        final GameDriver game = GameDriver.start(true);
        game.run(Double.parseDouble(System.getProperty("run.seconds", "5")));
        System.out.printf(Locale.ROOT, "%8.3f s  end: scene %d%n", game.time(), game.sceneId());

        assertTrue(game.activity().isFinishing());
        assertEquals(1, game.sceneId());
        assertEquals(Arrays.asList("scene 0 SplashScene", "view progressBar shown", "scene 5 LoadingScene",
                "scene 1 MainMenuScene", "view progressBar hidden"), game.events().subList(1, 6));
    }
}
