package org.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.os.Looper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.runemover.core.physics.PhysicsWorld;
import com.bellanor.runemover.loop.FixedStepUpdater;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TexturePackAndPhysicsTest {
    @Test
    public void shippedTexturePacksGiveEveryRegionTheGameIndexes() throws Exception {
        final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
        final String[] packs = { "map/maptexture", "game/xanttexture0", "game/texturecity", "game/xanttexture1", "menu/mainmenu", "movies/introtexture", "loading/loadingtexture" };
        final int[] regions = { 22, 42, 16, 127, 16, 8, 1 };
        for (int i = 0; i < packs.length; i++) {
            final String path = "gfx/" + packs[i] + ".xml";
            final org.andengine.e.j.a_2 pack = new org.andengine.e.j.b(assets, textureManager).a(path, path.substring(0, path.lastIndexOf('/') + 1));
            pack.c();
            assertTrue(path, textureManager.isLoaded(pack.a()));
            assertTrue(path, pack.b().a(regions[i] - 1).b() > 0);
            try {
                pack.b().a(regions[i]);
                fail(path + " lists more regions than the game indexes");
            } catch (final IndexOutOfBoundsException expected) {
            }
        }
        final org.andengine.opengl.c.d.b button = new org.andengine.e.j.b(assets, textureManager).a("gfx/game/xanttexture0.xml", "gfx/game/").b().a(31);
        assertEquals(196, button.b(), 0);
        assertEquals(105, button.c(), 0);
    }

    @Test
    public void spriteFollowsItsBodyFallingInTheGamesPhysicsWorld() {
        final org.andengine.b.a.c camera = new org.andengine.b.a.c(0, 0, 1280, 800, 1500, 1500, 1);
        final FixedStepUpdater engine = new FixedStepUpdater(new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.b(), camera), 45);
        final org.andengine.c.d.e scene = new org.andengine.c.d.e();
        final PhysicsWorld world = new PhysicsWorld(45, new Vector2(0, 9.80665f), true, 4, 5);
        scene.a(world);
        final org.andengine.c.f.a_2 crate = new org.andengine.c.f.a_2(100, 50, new org.andengine.opengl.c.d.c(null, 72, 72), null);
        final Body body = org.andengine.d.a.a.d.a(world, crate, BodyDef.BodyType.DynamicBody, org.andengine.d.a.a.d.a(1, 0, 0.5f));
        assertEquals(136 / 72f, body.getPosition().x, 1e-4f);
        world.a(new org.andengine.d.a.a.b(crate, body));
        engine.a(scene);
        engine.start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // About a second of free fall: 4.9 m, 353 pixels.
        assertEquals(400, crate.B_(), 30);
        assertEquals(body.getPosition().y * 72 - 36, crate.B_(), 0.01f);
        assertEquals(100, crate.A_(), 0.01f);
    }
}
