package org.andengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bellanor.runemover.R;
import com.bellanor.runemover.RunEmOverActivity;
import com.bellanor.runemover.resources.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The engine stand-in's time, modifiers and touches reach the game, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class EngineStandInTest {
    @Test
    public void theEngineStepsTheGameAndHandsItTouches() {
        final ActivityController<RunEmOverActivity> controller = Robolectric.buildActivity(RunEmOverActivity.class).setup();
        controller.windowFocusChanged(true);

        // The loading scene (5) ends through the listener of its 0.1 s delay modifier: only then comes the main menu (1).
        for (int i = 0; i < 100 && sceneId() != 5; i++) {
            idle(10);
        }
        idle(50);
        assertEquals(5, sceneId());
        idle(100);
        assertEquals(1, sceneId());

        // A tap on the render view over the menu's settings button (350 x 80 at 80, 360) loads the options scene (8).
        final View view = controller.get().findViewById(R.id.rendersurfaceviewgame);
        tap(view, 200f / 1280 * view.getWidth(), 400f / 800 * view.getHeight());
        idle(20);
        assertEquals(8, sceneId());
    }

    private static int sceneId() {
        return SceneManager.getInstance().getCurrentScene().getSceneId();
    }

    private static void idle(final long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    private static void tap(final View view, final float x, final float y) {
        final long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
