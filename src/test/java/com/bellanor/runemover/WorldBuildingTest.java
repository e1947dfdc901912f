package com.bellanor.runemover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.enemy.Zombie;
import com.bellanor.runemover.hud.FuelGauge;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.ActionFactory;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.track.TerrainBase;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's world as its loaders and GameScene2 build it: the texture packs, every level's
 * track and world, and the HUD's gauges.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldBuildingTest {

    @Test
    public void loadersFillTheirRegionsFromTheShippedTexturePacks() throws Exception {
        final GameDriver game = GameDriver.start();
        game.runUntilScene(1, 10);
        ResourceManager.getInstance().loadMap();
        ResourceManager.getInstance().loadUpgrade();
        assertRegionsAsListed(game, "gfx/map/maptexture.xml", 22);
        assertRegionsAsListed(game, "gfx/game/xanttexture0.xml", 42);
    }

    /**
     * Levels -1 to 20 as the game loads them: the first through the loading scene, each next one
     * straight from the one before (SceneManager.loadScene(2), as the loading scene calls it), so
     * that only the first waits out the loading scene's two seconds.
     */
    @Test
    public void everyLevelBuildsItsTrackAndWorld() {
        final GameDriver game = GameDriver.start();
        GameScene2 scene = enterLevel(game, -1);
        for (int level = -1; level <= 20; level++) {
            if (level >= 0) {
                setLevel(level);
                SceneManager.getInstance().loadScene(2);
                game.run(0.1);
                scene = (GameScene2) game.scene();
            }
            final TerrainBase track = ActionFactory.getInstance().createAction(level + 1);
            assertTrue("level " + level, Arrays.deepEquals(track.heightMap, scene.getPathPoints()));
            // the length that Car, DistanceMeter and ExhaustSmoke expect, and a road that long
            final float length = level < 0 ? 20000 : level >= 10 && level <= 12 ? 30000 + (level - 10) * 10000 : 60000;
            assertEquals("level " + level, length, track.getMaxValue(), 0);
            float end = 0;
            for (final float[] point : track.heightMap) {
                end = Math.max(end, point[0]);
            }
            assertTrue("level " + level + " road ends at " + end, end >= length);
            int zombies = 0;
            for (final Body body : scene.getWorld().e()) {
                zombies += body.getUserData() instanceof Zombie ? 1 : 0;
            }
            assertTrue("level " + level + " has no zombie", zombies > 0);
        }
    }

    /** In a cave level, as tough stuff starts it: the HUD's battery and fuel gauges. */
    @Test
    public void theHudDrivesItsGaugesInALevel() {
        final GameDriver game = GameDriver.start();
        enterLevel(game, 10);
        final a_2 hud = SceneManager.getInstance().getActivity().getCamera().m();
        final a_2 needle = find(hud, com.bellanor.runemover.vehicle.FuelGauge.class).fuelNeedle;
        final a_2 batteryMarker = (a_2) find(hud, FuelGauge.class).f(1);
        startDriving(game);
        game.run(0.5);
        final float fuel = needle.B();
        final float battery = batteryMarker.B_();
        game.run(3);
        // the fuel needle turns towards empty and the battery marker goes down as the car drives
        assertTrue(fuel + " -> " + needle.B(), needle.B() < fuel && needle.B() > -5);
        assertTrue(battery + " -> " + batteryMarker.B_(), batteryMarker.B_() > battery);
    }

    /** The level loaded as the map's travel button loads it (the loading scene, then scene 2), with the hint seen. */
    private static GameScene2 enterLevel(final GameDriver game, final int level) {
        game.runUntilScene(1, 10);
        Preferences.getInstance().setBoolean("HINT_SHOWN", true);
        setLevel(level);
        SceneManager.getInstance().setStartSceneId(2);
        SceneManager.getInstance().loadScene(5);
        game.runUntilScene(2, 10);
        return (GameScene2) game.scene();
    }

    /** Levels 10 and up in the cave world of tough stuff, as its level select sets them. */
    private static void setLevel(final int level) {
        GameProgress.getInstance().setLevel(level);
        GameProgress.getInstance().setCoins(level >= 10 ? 1 : 0);
        GameProgress.getInstance().setScore(level >= 10 ? 1 : 0);
    }

    /** The ignition (GAME_ENGINESTART, 64 x 64 at 1140, 660 on the HUD), then a finger held on the right: the gas. */
    private static void startDriving(final GameDriver game) {
        game.tap(1172, 692);
        game.press(1100, 400);
    }

    private static <T> T find(final a_2 entity, final Class<T> type) {
        if (type.isInstance(entity)) {
            return type.cast(entity);
        }
        for (int i = 0; i < entity.R(); i++) {
            final T found = find((a_2) entity.f(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertRegionsAsListed(final GameDriver game, final String xml, final int count) throws Exception {
        final InputStream in = game.activity().getAssets().open(xml);
        final String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        final Matcher region = Pattern.compile("name=\"(\\w+)\" width=\"(\\d+)\" height=\"(\\d+)\"").matcher(text);
        int listed = 0;
        for (; region.find(); listed++) {
            final org.andengine.opengl.c.d.b loaded = ResourceManager.getInstance().getRegion(region.group(1).toUpperCase());
            assertNotNull(region.group(1), loaded);
            assertEquals(region.group(1), Float.parseFloat(region.group(2)), loaded.b(), 0);
            assertEquals(region.group(1), Float.parseFloat(region.group(3)), loaded.c(), 0);
        }
        assertEquals(xml, count, listed);
    }
}
