package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Level 0 as GameScene2 builds it: the old car, held on the gas, drives into the first zombie. The
 * collision listener kills the zombie and slows the car.
 */
@RunWith(RobolectricTestRunner.class)
public class CarHitsZombieTest {

    @Test
    public void carDrivingIntoAZombieKillsItAndSlowsDown() {
        ActivityController<RunEmOverActivity> controller =
                Robolectric.buildActivity(RunEmOverActivity.class).setup();
        controller.windowFocusChanged(true);
        SceneManager manager = SceneManager.getInstance();
        for (int i = 0; i < 100 && manager.getCurrentScene().getSceneId() != 1; i++) {
            idle(50);
        }
        Preferences.getInstance().setBoolean("HINT_SHOWN", true);
        GameProgress.getInstance().setLevel(0);
        ProgressData.getInstance().setVehicle(0);
        // as a player goes: the map, then the game
        for (int id : new int[] {6, 2}) {
            manager.loadScene(id);
            for (int i = 0; i < 100 && manager.getCurrentScene().getSceneId() != id; i++) {
                idle(50);
            }
        }
        GameScene2 game = (GameScene2) manager.getCurrentScene();
        Car car = Car.getInstance();

        Body zombieBody = null;
        for (Body body : game.getWorld().e()) {
            if (body.getUserData() instanceof Zombie
                    && (zombieBody == null || body.getPosition().x < zombieBody.getPosition().x)) {
                zombieBody = body;
            }
        }
        assertNotNull(zombieBody);
        int killed = Achievements.getInstance().apileOfBodyPartsCount;

        // the run starts, and a finger holds the right half of the screen: the gas. The zombie
        // walks towards the car once the camera comes near.
        game.startRun();
        View view = controller.get().findViewById(R.id.rendersurfaceviewgame);
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, view.getHeight() * 0.5f, 0));

        float speed = 0;
        float topSpeed = 0;
        for (int i = 0; i < 45 * 60 && zombieBody.isActive(); i++) {
            idle(22);
            speed = car.getVelocityX();
            topSpeed = Math.max(topSpeed, speed);
        }
        // dead: its walking body is switched off for the ragdoll, and it counts as a kill
        assertFalse(zombieBody.isActive());
        assertEquals(killed + 1, Achievements.getInstance().apileOfBodyPartsCount);
        // the hit took more than half of the car's speed
        assertTrue(speed + " of " + topSpeed, speed < topSpeed / 2);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
