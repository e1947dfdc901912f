package com.bellanor.runemover.vehicle;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.FloatMath;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;

import com.bellanor.runemover.R;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.core.physics.PhysicsWorld;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.andengine.d.a.a.d;

/**
 * The forklift car: only the front wheel is driven, and while accelerating with the chassis below
 * 0 degrees it gets extra torque and a forward impulse.
 */
public class Forklift extends Car {
    // The car's fixture
    private static final FixtureDef FORKLIFT_FIXTURE = d.a(2.5f,
            0, 0.3f, false, (short) 0x0002, (short) 0x000B, (short) 0);

    private float impulseScale;

    public Forklift(float x, float y,
                    PhysicsWorld physicsWorld) {
        super(0, 0, physicsWorld);

        // Stays 1 until the constructor's last steps set maxMotorSpeed / 1.9, e.g. 3.8 gives 2.
        impulseScale = 1;

        // Set the vehicle type
        vehicleType = 6;

        // Load audio data
        if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
            // On API 18 the idle sound is played through a static AudioTrack
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    11025,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    78848, AudioTrack.MODE_STATIC);
            // 78848 bytes at 11025 Hz mono 16-bit are 39424 frames, about 3.58 s; the resource
            // must fit, or the read loop throws into the outer catch.
            try {
                // Open the raw idle sound
                InputStream in = SceneManager.getInstance().getActivity()
                        .getResources()
                        .openRawResource(R.raw.car3_engine01_idle);
                DataInputStream dis = new DataInputStream(in);

                int i = 0;
                byte[] audioData = new byte[78848];

                // Read in all the data and write it to the AudioTrack
                try {
                    while (dis.available() > 0) {
                        audioData[i] = dis.readByte();
                        i++;
                    }

                    // Closing the InputStream
                    dis.close();

                    audioTrack.write(audioData, 0, audioData.length);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Close the regular InputStream as well
                in.close();

                audioTrack.setStereoVolume(0.6f, 0.6f);

                int start = 0;
                // length / 2 = 39424 frames, all of the 39424 written, so the whole sound
                // loops.
                int end = (audioData.length / 2);

                // Loop -1 times, i.e. indefinitely
                int count = -1;

                audioTrack.setLoopPoints(start, end, count);
            } catch (Throwable t) {
                Log.e("AudioTrack", "Playback Failed");
            }
        } else {
            // Use sound manager
            engineSound = ResourceManager.getInstance().getSound("sfx/game/car3_engine01_idle.ogg");
            engineSound.a(0.6f);
            engineSound.a(true);
        }

        startSound = ResourceManager
                .getInstance()
                .getSound(
                        "sfx/game/car3_engine01_ignition.mp3");
        startSound.a(0.6f);

        endSound = ResourceManager
                .getInstance()
                .getSound("sfx/game/car3_engine01_off.mp3");
        endSound.a(0.6f);

        // Create the car's chassis
        createChassis(x, y, ResourceManager.getInstance().getRegion(
                "GAME_FORKLIFT_CHASIS"));

        // Create the chassis fixture
        Vector2[] listVectors = {
                new Vector2(-1.7694571f, -0.097222224f),
                new Vector2(-0.8944542f, -0.17500001f),
                new Vector2(-0.9333188f, -0.6416667f),
                new Vector2(-0.11666959f, -0.6222222f),
                new Vector2(0.21388792f, -0.17500001f),
                new Vector2(1.3610946f, -0.038888887f),
                new Vector2(1.7694571f, 0.44722223f),
                new Vector2(1.7694571f, 0.54444444f),
                new Vector2(1.0111238f, 0.71944445f),
                new Vector2(-1.7694571f, 0.70000005f)
        };
        List<Vector2> vertices = new org.andengine.d.a.a.a.a.a()
                .a(Arrays.asList(listVectors));
        chassisBody = d.a(this.physicsWorld,
                chassis, vertices, BodyDef.BodyType.DynamicBody,
                FORKLIFT_FIXTURE);
        chassisBody.setAngularDamping(0.25f);

        applyTuning(false);

        // Always the player's tires; unlike BeetleCar, there is no default-tire option.
        int tNum = ProgressData.getInstance().getTires();

        // Create the front wheel and joint
        createFrontWheel(259 + x, 152 + y, ResourceManager.getInstance()
                .getRegion("GAME_FORKLIFT_WHEEL_" + tNum), true);
        suspensionLimit = -0.2f;
        frontWheelBody = d.b(this.physicsWorld,
                frontWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
        frontWheelBody.setAngularDamping(0.5f);

        // Create the rear wheel and joint
        createRearWheel(107 + x, 152 + y, ResourceManager.getInstance()
                .getRegion("GAME_FORKLIFT_WHEEL_" + tNum), true);
        // Runs after the front wheel body is built, so only the rear gets 35% of the friction. It
        // changes wheelFixtureDef itself, so anything built from it later does too.
        wheelFixtureDef.friction *= 0.35f;
        rearWheelBody = d.b(this.physicsWorld,
                rearWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
        rearWheelBody.setAngularDamping(0.5f);

        // Create the new wheel joint
        frontWheelJointDef = new WheelJointDef();
        frontWheelJointDef.initialize(chassisBody, frontWheelBody,
                frontWheelBody.getWorldCenter(), new Vector2(0.0f,
                        0.8f));
        frontWheelJointDef.collideConnected = false;
        frontWheelJointDef.maxMotorTorque = maxMotorTorque;
        frontWheelJointDef.dampingRatio = 0.8f;
        frontWheelJointDef.motorSpeed = 0;
        frontWheelJointDef.enableMotor = true;
        // Both springs use 6 Hz with damping 0.8, stiffer and more damped than BeetleCar's 4 Hz
        // and 0.3.
        frontWheelJointDef.frequencyHz = 6f;
        frontWheelJoint = (WheelJoint) this.physicsWorld
                .a(frontWheelJointDef);

        // Create the rear wheel joint
        rearWheelJointDef = new WheelJointDef();
        rearWheelJointDef.initialize(chassisBody, rearWheelBody,
                rearWheelBody.getWorldCenter(), new Vector2(0.0f,
                        0.8f));
        // With the motor off, the rear wheel is never driven; its maxMotorTorque only matters if
        // enableMotor is turned on.
        rearWheelJointDef.enableMotor = false;
        rearWheelJointDef.motorSpeed = 0.0f;
        rearWheelJointDef.dampingRatio = 0.8f;
        rearWheelJointDef.collideConnected = false;
        rearWheelJointDef.frequencyHz = 6f;
        rearWheelJointDef.maxMotorTorque = maxMotorTorque * 4f / 5f;
        rearWheelJoint = (WheelJoint) this.physicsWorld
                .a(rearWheelJointDef);

        DistanceJointDef djoint = new DistanceJointDef();
        djoint.initialize(rearWheelBody, frontWheelBody,
                rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
        DistanceJoint joint = ((DistanceJoint) this.physicsWorld.a(djoint));

        // Create sprites
        initSprites(140, 71);

        // Set impulse strength
        impulseScale = maxMotorSpeed / 1.9f;

        createConnectors();
    }

    @Override
    public void accelerate(boolean accelerating) {
        super.accelerate(accelerating);

        // Apply the torque while the angle is below 0 degrees, and an
        // impulse along the chassis once it is below -20 degrees
        float angle = (chassisBody.getAngle() * 180f / 3.14f) % 360;
        // Degrees via 3.14; Java % keeps the sign, so -370 degrees gives -10 and still passes. An
        // angle of 0 or more gives neither torque nor impulse.
        if (angle < 0) {
            chassisBody.applyTorque(350, true);

            // Each impulse lowers baseAngle by 50; the gate here is relativeAngle > 50.
            if (angle < -20 && relativeAngle > 50) {
                baseAngle -= 50;

                // (cos, sin) of the chassis angle is a unit vector along the chassis, so the
                // impulse has size impulseScale. Applied at the centre of mass, it adds no spin.
                chassisBody.applyLinearImpulse(
                        impulseScale * FloatMath.cos(chassisBody.getAngle()),
                        impulseScale * FloatMath.sin(chassisBody.getAngle()),
                        chassisBody.getWorldCenter().x,
                        chassisBody.getWorldCenter().y, true);
            }
        }
    }

    @Override
    public void brake(boolean braking) {
        // Beyond +10 degrees, braking adds -330 torque, more than BeetleCar's -100; negative
        // angles never pass.
        super.brake(braking);

        // Only apply the torque while the car's angle is above 10 degrees
        if ((chassisBody.getAngle() * 180f / 3.14f) % 360 > 10)
            chassisBody.applyTorque(-330, true);
    }

    @Override
    public void tick() {
        if (engineAudible) {
            float speed = getVelocityX();

            // Must match the constructor's SDK 18 and soundDisabled test, which chose audioTrack
            // or engineSound.
            if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
                // Raise the pitch of the AudioTrack with the speed
                audioTrack
                        .setPlaybackRate((int) (speed * 11025f / 15f + 11025f));
            } else {
                // 1 at rest, 2 at speed 15, mirroring the AudioTrack's 11025 to 22050 Hz.
                engineSound.c(speed / 15f + 1);
            }
        }
    }
}
