package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * From the start, SceneManager builds the splash (scene 0), switches to the loading scene (5) and
 * from there to the main menu (1): each scene is loaded, built and shown once, and the scenes left
 * behind are disposed.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLifecycleTest {

    @Test
    public void splashGoesThroughLoadingToMainMenu() {
        ActivityController<RunEmOverActivity> controller =
                Robolectric.buildActivity(RunEmOverActivity.class).setup();
        controller.windowFocusChanged(true);

        SceneManager manager = SceneManager.getInstance();
        assertEquals(0, manager.getCurrentScene().getSceneId());
        assertTrue(manager.getCurrentScene().R() > 0);

        List<Integer> sceneIds = new ArrayList<Integer>();
        sceneIds.add(0);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int id = manager.getCurrentScene().getSceneId();
            if (id != sceneIds.get(sceneIds.size() - 1)) {
                sceneIds.add(id);
            }
        }
        assertEquals(Arrays.asList(0, 5, 1), sceneIds);

        // splash and loading scene disposed: their entities are detached
        assertEquals(0, manager.scenes.get(0).R());
        assertEquals(0, manager.scenes.get(5).R());

        // main menu loaded and built (it hides the progress bar), and shown: its music starts
        assertTrue(ResourceManager.getInstance().isLoaded(1));
        assertTrue(manager.getCurrentScene().R() > 0);
        assertEquals(View.GONE, controller.get().findViewById(R.id.progressBar).getVisibility());
        assertTrue(ResourceManager.getInstance().loadMusic("sfx/menus/music.ogg").j());
    }
}
