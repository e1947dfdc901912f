/*
 * Hand obstacle with a kinematic Box2D body that rises once triggered and is knocked loose on its
 * first contact. While armed, each a(delta) compares player.k() with triggerX. The first time the
 * value is larger, a random zombie sound plays and an object built from org.andengine.c.a classes
 * is passed to a. Later calls advance animTime through setProgress until it reaches 1 and arming
 * ends. onStart plays break and hurt sounds, then queues Runnables that call t_() and make the
 * body dynamic with an impulse.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.andengine.a.c.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

public class ZombieHand extends PhysicsObject {
    private boolean armed = false;
    /**
     * Runs from 0 to 1 and feeds setProgress; it starts advancing only on the call after the
     * trigger, because the triggering call takes the other branch.
     */
    private float animTime = 0.f;

    private float triggerX;
    private boolean triggered;
    private a_2 breakSound;
    private boolean broken;

    private a_2[] zombieSounds;
    private a_2[] hurtSounds;
    private Random random;

    /**
     * Starts armed and untriggered. The hand pops up once the camera centre x
     * exceeds triggerX, and breaks only once however many contacts follow.
     */
    public ZombieHand(float x, float y, float width, float height, float triggerX) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_HAND"));

        this.triggerX = triggerX;
        this.triggered = false;
        this.breakSound = ResourceManager.getInstance().getSound("sfx/game/break.mp3");
        this.armed = true;
        this.broken = false;

        this.k(0.f);

        random = new Random();
        zombieSounds = new a_2[2];
        zombieSounds[0] = ResourceManager.getInstance().getSound("sfx/game/zombie0.mp3");
        zombieSounds[1] = ResourceManager.getInstance().getSound("sfx/game/zombie1.mp3");
        zombieSounds[0].a(0.6f);
        zombieSounds[1].a(0.6f);

        hurtSounds = new a_2[3];
        for (int i = 0; i < 3; ++i) {
            hurtSounds[i] = ResourceManager.getInstance().getSound("sfx/game/hurt" + i + ".mp3");
            hurtSounds[i].a(0.5f);
        }
    }

    @Override
    protected void createBody(float pixelsPerMeter) {
        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1.f, 0.1f, 1.f, true, (short) 8, (short) 15, (short) 0);
        d(0.5f, 0.9f);
        body = org.andengine.d.a.a.d.a(world, this, BodyDef.BodyType.KinematicBody, fixtureDef);
        super.createBody(pixelsPerMeter);

        this.k(1.f);
    }

    @Override
    protected void a(float delta) {
        super.a(delta);
        if (armed) {
            float cameraCenterX = this.player.k();

            if (!triggered && cameraCenterX > triggerX) {
                triggered = true;
                ResourceManager.getInstance().playSound(zombieSounds[random.nextInt(2)]);

                this.m(this.o());
                this.a(new org.andengine.c.a.i(new org.andengine.c.a.r(
                        new org.andengine.c.a.q(0.3f, 1.f, 1.f, 1.f, 0.9f),
                        new org.andengine.c.a.q(0.3f, 1.f, 1.f, 0.9f, 1.f))));

            } else if (triggered) {
                // With delta 0.3, animTime goes to 0.6 and then to 1.2, which is clamped to 1.0
                // and clears armed, so this block stops running.
                animTime += 2.0f * delta;
                if (animTime > 1.0f) {
                    animTime = 1.0f;
                    armed = false;
                }

                setProgress(animTime);
            }
        }
    }

    /**
     * Maps progress p to d(0.5 + p/2, p): 0 gives (0.5, 0), 0.6 gives (0.8, 0.6) and 1 gives (1,
     * 1), while createBody starts from (0.5, 0.9).
     */
    private void setProgress(float progress) {
        d(0.5f + progress / 2.f, progress);
    }

    @Override
    public void onStart() {
        if (!broken) {
            broken = true;
            ResourceManager.getInstance().playSound(breakSound);
            ResourceManager.getInstance().playSound(hurtSounds[random.nextInt(3)]);

            SceneManager.getInstance().getActivity().a(new Runnable() {

                @Override
                public void run() {
                    t_();
                }});
            // The body changes are queued through world.a instead of being made here: the impulse
            // is half the car's velocity, applied at the body's centre of mass, and the first
            // fixture stops being a sensor.
            world.a(new Runnable() {

                @Override
                public void run() {
                    body.setType(BodyDef.BodyType.DynamicBody);
                    Vector2 impulse = Car.getInstance().getVelocity().scl(1 / 2.0f);
                    body.applyLinearImpulse(impulse, body.getWorldCenter(), true);
                    body.getFixtureList().get(0).setSensor(false);
                }});
        }
    }
}
