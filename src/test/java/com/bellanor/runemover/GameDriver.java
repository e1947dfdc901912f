package com.bellanor.runemover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.menu.PanelScene;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ActionFactory;
import com.bellanor.runemover.resources.EntityFactory;
import com.bellanor.runemover.resources.PropFactory;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.resources.ShapeFactory;
import com.bellanor.runemover.resources.ShapeFactory2;
import com.bellanor.runemover.resources.SoundEffects;
import com.bellanor.runemover.vehicle.Car;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android does (under Robolectric) and plays it: runs the main looper's clock
 * frame by frame, taps and holds the render view at points of the 1280 x 800 screen, presses back.
 * It notes each scene and child scene shown and each layout view shown or hidden (see events()),
 * and prints them with the clock time when tracing.
 */
public final class GameDriver {
    /** One engine frame. */
    public static final long FRAME_MILLISECONDS = 16;

    private final ActivityController<RunEmOverActivity> controller;
    private final boolean trace;
    private final long startMilliseconds = SystemClock.uptimeMillis();
    private final List<String> events = new ArrayList<String>();
    private final Map<View, Integer> visibility = new HashMap<View, Integer>();
    private Object shownScene;
    private Object shownChild;
    private float pressX;
    private float pressY;
    private long downTime = -1;

    private GameDriver(final boolean trace) {
        this.trace = trace;
        resetSingletons();
        controller = Robolectric.buildActivity(RunEmOverActivity.class).setup();
        note("activity " + activity().getClass().getSimpleName() + " resumed, finishing=" + activity().isFinishing());
        observe();
        controller.windowFocusChanged(true);
        observe();
    }

    /** Starts the game from a clean state; traces when the system property game.trace is true. */
    public static GameDriver start() {
        return start(Boolean.getBoolean("game.trace"));
    }

    public static GameDriver start(final boolean trace) {
        return new GameDriver(trace);
    }

    public RunEmOverActivity activity() {
        return controller.get();
    }

    public ActivityController<RunEmOverActivity> controller() {
        return controller;
    }

    /** The scene SceneManager shows, or null. */
    public PanelScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** Its id, or -1. */
    public int sceneId() {
        return scene() == null ? -1 : scene().getSceneId();
    }

    /** Seconds of the main looper's clock since the start. */
    public double time() {
        return (SystemClock.uptimeMillis() - startMilliseconds) / 1000.0;
    }

    /** What was shown so far, in order: "scene 0 SplashScene", "child ExitPromoScene", "child closed", "view progressBar shown". */
    public List<String> events() {
        return events;
    }

    /** Runs the clock for the given seconds, one frame at a time. */
    public void run(final double seconds) {
        for (long i = Math.round(seconds * 1000 / FRAME_MILLISECONDS); i > 0; i--) {
            frame();
        }
    }

    /** Runs the clock until the scene with this id is shown; fails after the given seconds. */
    public void runUntilScene(final int id, final double maxSeconds) {
        for (long i = Math.round(maxSeconds * 1000 / FRAME_MILLISECONDS); sceneId() != id; i--) {
            if (i <= 0) {
                throw new AssertionError("scene " + id + " not shown within " + maxSeconds + " s; scene " + sceneId() + " is");
            }
            frame();
        }
    }

    /** A finger down and, a frame later, up at this screen point. */
    public void tap(final float x, final float y) {
        press(x, y);
        frame();
        release();
    }

    /** A finger down at this screen point (1280 x 800), held until release(). */
    public void press(final float x, final float y) {
        pressX = x;
        pressY = y;
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN);
    }

    public void release() {
        touch(MotionEvent.ACTION_UP);
        downTime = -1;
    }

    /** Moves the held finger to this screen point. */
    public void moveTo(final float x, final float y) {
        pressX = x;
        pressY = y;
        touch(MotionEvent.ACTION_MOVE);
    }

    /** Two fingers on a level line centred on (x, y), spread in ten frames from one spacing to another, then lifted. */
    public void pinch(final float x, final float y, final float fromSpacing, final float toSpacing) {
        final int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        final View view = activity().findViewById(R.id.rendersurfaceviewgame);
        final float sx = view.getWidth() > 0 ? view.getWidth() / 1280f : 1;
        final float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
        downTime = SystemClock.uptimeMillis();
        for (int step = 0; step < 14; step++) {
            final float half = (fromSpacing + (toSpacing - fromSpacing) * Math.min(Math.max(step - 1, 0), 10) / 10) / 2;
            final int pointers = step == 0 || step == 13 ? 1 : 2;
            final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
            final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
            for (int i = 0; i < pointers; i++) {
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = (x + (i == 0 ? -half : half)) * sx;
                coords[i].y = y * sy;
            }
            final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), step < 2 ? actions[step] : step < 12 ? MotionEvent.ACTION_MOVE : actions[step - 10],
                    pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            frame();
        }
        downTime = -1;
    }

    /**
     * Drives as a player does, until done or for the given seconds: holds the gas (the right half) and presses it
     * again when the car is slow; when the car tips more than 30 degrees against the road under it (a wheelie, or
     * nose down in the air), taps the right half or the left instead, as the game's tip tells. Fails unless done
     * within the given seconds.
     */
    public void drive(final double maxSeconds, final BooleanSupplier done) {
        final Car car = Car.getInstance();
        boolean held = false;
        final double end = time() + maxSeconds;
        while (time() < end && !done.getAsBoolean()) {
            for (int step = 0; step < 8 && !done.getAsBoolean(); step++) {
                final float tilt = tilt(car);
                if (Math.abs(tilt) > 30) {
                    if (held) {
                        release();
                    }
                    tap(tilt < 0 ? 1100 : 100, 400);
                    held = false;
                } else if (!held) {
                    press(1100, 400);
                    held = true;
                }
                run(0.032);
            }
            if (held && car.getVelocityX() < 2 && !done.getAsBoolean()) {
                release();
                run(0.05);
                press(1100, 400);
            }
        }
        if (held) {
            release();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done within " + maxSeconds + " s: car at " + car.A_() + ", " + events.subList(Math.max(0, events.size() - 3), events.size()));
        }
    }

    /** Drives until the car is past x; fails after the given seconds. */
    public void driveTo(final float x, final double maxSeconds) {
        drive(maxSeconds, () -> Car.getInstance().A_() >= x);
    }

    /** The chassis' angle against the road under its centre, in degrees: negative nose up. */
    private float tilt(final Car car) {
        final float[][] path = ((GameScene2) scene()).getPathPoints();
        final float x = car.chassis.getSceneCenterCoordinates()[0];
        final float slope = (float) Math.toDegrees(Math.atan2(road(path, x + 80) - road(path, x - 80), 160));
        return (car.B() % 360 + 540) % 360 - 180 - slope;
    }

    /** The road's height at x, on the first stretch of the path that spans it. */
    private static float road(final float[][] path, final float x) {
        for (int i = 0; i + 1 < path.length; i++) {
            if (path[i][0] <= x && path[i + 1][0] > x) {
                return path[i][1] + (x - path[i][0]) / (path[i + 1][0] - path[i][0]) * (path[i + 1][1] - path[i][1]);
            }
        }
        return 0;
    }

    /** From the results of a story run, OK (the garage), its banner (the map) and the map's travel banner: the level again. */
    public void playAgainFromTheResults() {
        tap(914, 598);
        runUntilScene(3, 10);
        run(1);
        tap(1195, 740);
        runUntilScene(6, 10);
        tap(1195, 740);
        runUntilScene(2, 20);
    }

    /** The Android back key. */
    public void back() {
        activity().onBackPressed();
        observe();
    }

    private void touch(final int action) {
        final View view = activity().findViewById(R.id.rendersurfaceviewgame);
        // a view not laid out counts as the screen's own size, as the engine's camera takes it
        final float sx = view.getWidth() > 0 ? view.getWidth() / 1280f : 1;
        final float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
        final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, pressX * sx, pressY * sy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        observe();
    }

    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLISECONDS));
        observe();
    }

    /** Notes a new scene or child scene and every layout view whose visibility changed. */
    private void observe() {
        final PanelScene scene = scene();
        if (scene != shownScene && scene != null) {
            note("scene " + scene.getSceneId() + " " + scene.getClass().getSimpleName());
        }
        final Object child = scene == null ? null : scene.z();
        if (child != shownChild && (child != null || shownScene == scene)) {
            note(child == null ? "child closed" : "child " + child.getClass().getSimpleName());
        }
        shownScene = scene;
        shownChild = child;
        observe(activity().findViewById(android.R.id.content));
    }

    private void observe(final View view) {
        final Integer before = visibility.put(view, view.getVisibility());
        if (before != null && before != view.getVisibility()) {
            final String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : activity().getResources().getResourceEntryName(view.getId());
            note("view " + name + (view.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                observe(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void note(final String event) {
        events.add(event);
        if (trace) {
            System.out.println(String.format(Locale.ROOT, "%8.3f s  %s", time(), event));
        }
    }

    /**
     * Robolectric keeps static fields from one test to the next in a JVM: the game's singletons
     * (and the engine stand-in's asset paths) start afresh for each game.
     */
    private static void resetSingletons() {
        try {
            for (final Class<?> type : new Class<?>[] {SceneManager.class, ResourceManager.class, Achievements.class, GameProgress.class,
                    ProgressData.class, Preferences.class, EffectManager.class, SoundEffects.class, ShapeFactory.class, ShapeFactory2.class,
                    ActionFactory.class, EntityFactory.class, PropFactory.class, Car.class}) {
                for (final Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            for (final Class<?> type : new Class<?>[] {org.andengine.opengl.a.b.class, org.andengine.opengl.c.a.a.b.class}) {
                final Field field = type.getDeclaredField("assetBasePath");
                field.setAccessible(true);
                field.set(null, "");
            }
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
