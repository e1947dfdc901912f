/*
 * Metal crate physics object. The constructor loads sounds metal0 to metal2 and passes 0.6 to each
 * one's a method. createBody sets a dynamic body before calling the PhysicsObject version. onStart
 * plays one of the three sounds at random, at most once per 1500 ms.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.andengine.a.c.a_2;

import com.bellanor.runemover.resources.ResourceManager;

public class MetalCrate extends PhysicsObject {
    /**
     * Starts at 0, so the first onStart is always past the 1500 ms gap and plays.
     */
    private long lastSoundTime = 0;

    private a_2[] metalSounds;
    private Random random;

    public MetalCrate(float x, float y, float width, float height) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_METALCRATE"));
        random = new Random();
        metalSounds = new a_2[3];

        for (int i = 0; i < 3; ++i) {
            metalSounds[i] = ResourceManager.getInstance().getSound("sfx/game/metal" + i + ".mp3");
            metalSounds[i].a(0.6f);
        }
    }

    @Override
    protected void createBody(float pixelsPerMeter) {
        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1.f, 0f, 0.5f);

        body = org.andengine.d.a.a.d.a(world, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        super.createBody(pixelsPerMeter);
    }

    @Override
    public void onStart() {
        // A skipped call leaves the timer alone: with calls at 1000 and 2000 ms after a sound, the
        // first is ignored and the second plays and restarts the gap.
        if (System.currentTimeMillis() - lastSoundTime > 1500) {
            lastSoundTime = System.currentTimeMillis();
            ResourceManager.getInstance().playSound(metalSounds[random.nextInt(3)]);
        }
    }
}
