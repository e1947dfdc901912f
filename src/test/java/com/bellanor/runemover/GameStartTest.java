package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * The start as Android makes it: the signature check refuses and finishes the activity, the engine
 * creates the game behind it, and the splash (0) goes through the loading scene (5) to the main
 * menu (1), with the progress bar shown and hidden; each scene is loaded, built and shown, and the
 * scenes left are disposed. Runs for -Drun.seconds (default 5), printing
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
        // splash and loading scene disposed; the main menu loaded, built and shown (its music plays)
        assertEquals(0, SceneManager.getInstance().scenes.get(0).R());
        assertEquals(0, SceneManager.getInstance().scenes.get(5).R());
        assertTrue(ResourceManager.getInstance().isLoaded(1));
        assertTrue(game.scene().R() > 0);
        assertTrue(ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg").j());
    }
}
