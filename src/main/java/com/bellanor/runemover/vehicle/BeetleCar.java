package com.bellanor.runemover.vehicle;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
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
 * This is the Beetle car
 *
 */
public class BeetleCar extends Car {
    // The car's fixture
    private static final FixtureDef CAR_FIXTURE = d.a(2, 0, 0.3f,
            false, (short) 0x0002, (short) 0x000B, (short) 0);

    /**
     * Creates a new Beetle
     *
     * @param x             The initial x location
     * @param y             The initial y location
     * @param physicsWorld  The physics world
     * @param lowerCamera   Whether to use the default tires instead of the player's
     */
    public BeetleCar(float x, float y, PhysicsWorld physicsWorld, boolean lowerCamera) {
        // The chassis is placed by createChassis(x, y) below; super gets 0, 0.
        super(0, 0, physicsWorld);

        // Set the vehicle type
        vehicleType = 1;

        // Load audio data
        if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
            // On API 18 the idle sound is played through a static AudioTrack
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    11025,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    22272, AudioTrack.MODE_STATIC);
            // At 11025 Hz mono 16-bit, 22272 bytes are 11136 frames, about 1.01 s.
            try {
                // Open the raw idle sound
                InputStream in = SceneManager.getInstance().getActivity()
                        .getResources()
                        .openRawResource(R.raw.car4_engine01_idle);
                DataInputStream dis = new DataInputStream(in);

                int i = 0;
                byte[] audioData = new byte[22272];

                // Read in all the data and write it to the AudioTrack
                try {
                    // The raw resource must fit in 22272 bytes: a longer one throws here and lands
                    // in the outer catch, leaving the loop points unset. A shorter one leaves
                    // zeros at the end, and the whole buffer is still written.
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

                audioTrack.setStereoVolume(1f, 1f);

                int start = 0;
                // Loop points count frames, two bytes each here, so length / 2 = 11136 frames loops
                // all of the 11136 written.
                int end = (audioData.length / 2);

                // Loop -1 times, i.e. indefinitely
                int count = -1;

                audioTrack.setLoopPoints(start, end, count);
            } catch (Throwable t) {
                Log.e("AudioTrack", "Playback Failed");
            }
        } else {
            // Use sound manager
            engineSound = ResourceManager.getInstance().getSound("sfx/game/car4_engine01_idle.ogg");
            engineSound.a(1f);
            engineSound.a(true);
        }

        startSound = ResourceManager
                .getInstance()
                .getSound(
                        "sfx/game/car4_engine01_ignition.mp3");
        startSound.a(0.8f);

        endSound = ResourceManager
                .getInstance()
                .getSound("sfx/game/car4_engine01_off.mp3");
        endSound.a(0.8f);

        // Create the car's chassis
        createChassis(x, y, ResourceManager.getInstance().getRegion(
                "GAME_BEETLE_CHASIS"));

        // With lowerCamera set, region GAME_BEETLE_WHEEL_2 is used whatever the player's progress.
        int tNum;

        // Use the default tires or the player's tires
        if (lowerCamera)
            tNum = 2;
        else
            tNum = ProgressData.getInstance().getTires();

        // Create the chassis fixture
        List<Vector2> vertices = new org.andengine.d.a.a.a.a.a()
                .a(Arrays
                        .asList(new Vector2(-1.25f, -0.06944944f),
                                new Vector2(-0.638875f, -0.4861119f),
                                new Vector2(0.16665626f, -0.5416669f),
                                new Vector2(1.3055625f, 0.0277775f),
                                new Vector2(1.4166563f, 0.45833445f),
                                new Vector2(-1.513875f, 0.4027794f)));
        chassisBody = d.a(this.physicsWorld,
                chassis, vertices, BodyDef.BodyType.DynamicBody,
                CAR_FIXTURE);
        chassisBody.setAngularDamping(0.5f);

        // The joint defs below read maxMotorTorque, and the wheels read wheelFixture, only after
        // this call.
        applyTuning(lowerCamera);

        // Create the front wheel and joint
        createFrontWheel(283 + x, 108 + y, ResourceManager.getInstance()
                .getRegion("GAME_BEETLE_WHEEL_" + tNum), true);
        suspensionLimit = -0.2f;
        frontWheelBody = d.b(this.physicsWorld,
                frontWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
        frontWheelBody.setAngularDamping(0.5f);

        // Create the rear wheel and joint
        createRearWheel(129 + x, 108 + y, ResourceManager.getInstance()
                .getRegion("GAME_BEETLE_WHEEL_" + tNum), true);
        // Front wheel at x + 283, rear at x + 129, both at y + 108: 154 apart.
        rearWheelBody = d.b(this.physicsWorld,
                rearWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
        rearWheelBody.setAngularDamping(0.5f);

        // Create the new wheel joint
        frontWheelJointDef = new WheelJointDef();
        frontWheelJointDef.initialize(chassisBody, frontWheelBody,
                frontWheelBody.getWorldCenter(), new Vector2(-0.2f,
                        0.9f));
        frontWheelJointDef.collideConnected = false;
        frontWheelJointDef.maxMotorTorque = maxMotorTorque;
        frontWheelJointDef.dampingRatio = 0.3f;
        frontWheelJointDef.motorSpeed = 0;
        frontWheelJointDef.enableMotor = true;
        frontWheelJointDef.frequencyHz = 4f;
        frontWheelJoint = (WheelJoint) this.physicsWorld
                .a(frontWheelJointDef);

        // Create the rear wheel joint
        rearWheelJointDef = new WheelJointDef();
        rearWheelJointDef.initialize(chassisBody, rearWheelBody,
                rearWheelBody.getWorldCenter(), new Vector2(0.1f,
                        1.0f));
        rearWheelJointDef.enableMotor = true;
        rearWheelJointDef.motorSpeed = 0.0f;
        rearWheelJointDef.dampingRatio = 0.3f;
        rearWheelJointDef.collideConnected = false;
        rearWheelJointDef.frequencyHz = 4f;
        // The rear wheel gets four fifths of the front's torque, e.g. 100 becomes 80.
        rearWheelJointDef.maxMotorTorque = maxMotorTorque * 4f / 5f;
        rearWheelJoint = (WheelJoint) this.physicsWorld
                .a(rearWheelJointDef);

        // Ties the two wheel centres at their starting distance, so the wheels keep their spacing
        // under load.
        DistanceJointDef djoint = new DistanceJointDef();
        djoint.initialize(rearWheelBody, frontWheelBody,
                rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
        DistanceJoint joint = ((DistanceJoint) this.physicsWorld.a(djoint));

        // Create sprites
        initSprites(200, 17);

        createConnectors();
    }

    @Override
    public void accelerate(boolean accelerating) {
        // getAngle is in radians; dividing by 3.14 instead of pi makes 10 degrees trip at about
        // 0.1744 rad. Java % keeps the sign, so any negative angle passes < 10, and 370 degrees
        // wraps to 10.
        super.accelerate(accelerating);

        // Only apply the torque while the car's angle is below 10 degrees
        if ((chassisBody.getAngle() * 180f / 3.14f) % 360 < 10)
            chassisBody.applyTorque(150, true);
    }

    @Override
    public void brake(boolean braking) {
        // Same conversion; any negative angle fails > 10 here, so braking adds no torque when
        // tilted that way.
        super.brake(braking);

        // Only apply the torque while the car's angle is above 10 degrees
        if ((chassisBody.getAngle() * 180f / 3.14f) % 360 > 10)
            chassisBody.applyTorque(-100, true);
    }

    @Override
    public void tick() {
        if (engineAudible) {
            float speed = getVelocityX();

            // Must match the constructor's SDK 18 and soundDisabled test, which set up either
            // audioTrack or engineSound.
            if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
                // Raise the pitch of the AudioTrack with the speed
                audioTrack
                        .setPlaybackRate((int) (speed * 11025f / 15f + 11025f));
            } else {
                // Same ratio as the AudioTrack rate of 11025 Hz at rest and 22050 at speed 15: 1
                // at rest, 2 at speed 15; negative speed lowers it.
                engineSound.c(speed / 15f + 1);
            }
        }
    }
}
