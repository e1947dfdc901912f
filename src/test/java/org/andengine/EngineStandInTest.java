package org.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bellanor.runemover.loop.FixedStepUpdater;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineStandInTest {
    @Test
    public void timeModifiersAndTouchReachTheScene() {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final org.andengine.b.a.c camera = new org.andengine.b.a.c(0, 0, 1280, 800, 1500, 1500, 1);
        final FixedStepUpdater engine = new FixedStepUpdater(new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.b(), camera), 45);
        final RenderSurfaceView view = new RenderSurfaceView(activity);
        view.setEngine(engine);
        final List<String> seen = new ArrayList<String>();
        final org.andengine.c.d.e scene = new org.andengine.c.d.e();
        final org.andengine.c.c.e button = new org.andengine.c.c.e(100, 200, 300, 100, null) {
            @Override
            public boolean a(final org.andengine.input.a.a_2 touchEvent, final float x, final float y) {
                seen.add("touch " + touchEvent.e() + " " + x + " " + y);
                return true;
            }
        };
        scene.a((org.andengine.c.d.d) button);
        scene.a((org.andengine.c.b_2) button);
        button.a(new org.andengine.c.a.c(0.5f, new org.andengine.c.a.h.a() {
            @Override
            public void a(final org.andengine.e.h.g<org.andengine.c.b_2> modifier, final org.andengine.c.b_2 item) {
                seen.add("delay done");
            }
        }));
        engine.a(scene);
        engine.start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("[delay done]", seen.toString());

        final long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 250, 0));
        assertEquals("[delay done, touch 0 50.0 50.0]", seen.toString());
    }
}
