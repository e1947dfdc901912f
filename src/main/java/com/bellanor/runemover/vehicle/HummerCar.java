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

import org.andengine.d.a.a.a.a.a;
import org.andengine.d.a.a.d;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Hummer vehicle specific implementation
 */
public class HummerCar extends Car {

	private static final FixtureDef hummerFixture = d.a(2.5f, 0.0f, 0.3f, false,
			(short) 2, (short) 11, (short) 0);

	private float impulseScale = 1;

	/**
	 * @param pX
	 *            Initial horizontal position
	 * @param pY
	 *            Initial vertical position
	 * @param physicsWorld
	 *            The PhysicWorld on which the vehicle physics will be simulated
	 */
	public HummerCar(float pX, float pY, PhysicsWorld physicsWorld) {
		// Position comes from createChassis and the wheel offsets, not from this call.
		super(0, 0, physicsWorld);
		this.vehicleType = 3;

		/*
		 * Sound System. On API level 18, unless sound is disabled, the idle
		 * loop is played through an AudioTrack; otherwise a looping Sound is
		 * used
		 */
		if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			// Only API level exactly 18 takes this path; 17 and 19 use the Sound. 78848 bytes of
			// 16-bit mono at 11025 Hz are 39424 samples, about 3.6 s. MODE_STATIC needs the whole
			// clip written before playback.
			this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 11025,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, 78848,
					AudioTrack.MODE_STATIC);
			/* read the file containing the audio data and load it into the audioTrack object */
			try {
				InputStream is = SceneManager.getInstance().getActivity()
						.getResources()
						.openRawResource(R.raw.car3_engine01_idle);
				DataInputStream dis = new DataInputStream(is);
				byte[] bytes = null;
				bytes = new byte[78848];
				try {
					int i = 0;
					// A shorter resource leaves the tail zeroed, and the full buffer is still
					// written. A longer one throws ArrayIndexOutOfBoundsException, which the outer
					// catch logs; volume and loop points are then not set.
					while (dis.available() > 0) {
						bytes[i] = dis.readByte();
						i++;
		            }
					dis.close();
					audioTrack.write(bytes, 0, bytes.length);
		            } catch (IOException e) {
		            	e.printStackTrace();
		            }
				is.close();
				audioTrack.setStereoVolume(0.6f, 0.6f);
				// Loop points are in frames: 78848 / 2 = 39424. A count of -1 repeats without end.
				audioTrack.setLoopPoints(0, bytes.length / 2, -1);
			} catch (Throwable t) {
				Log.e("AudioTrack", "Playback Failed");
			}

		} else {
			/* Looping idle Sound */
			this.engineSound = ResourceManager.getInstance().getSound(
					"sfx/game/car3_engine01_idle.ogg");
			this.engineSound.a(0.6f);
			this.engineSound.a(true);
		}

		this.startSound = ResourceManager.getInstance().getSound(
				"sfx/game/car3_engine01_ignition.mp3");
		this.startSound.a(0.6f);
		this.endSound = ResourceManager.getInstance().getSound(
				"sfx/game/car3_engine01_off.mp3");
		this.endSound.a(0.6f);

		this.createChassis(pX, pY, ResourceManager.getInstance().getRegion(
				"GAME_HUMMER_CHASIS"));

		/** Physic body and fixture definition for the chassis **/
		Vector2[] points = { new Vector2(-1.7500167f, -0.11111528f),
				new Vector2(-0.65278053f, -0.48611596f),
				new Vector2(0.6944528f, -0.4583318f),
				new Vector2(0.81943333f, -0.05555764f),
				new Vector2(1.7083445f, 0.0138920825f),
				new Vector2(1.680539f, 0.3750007f),
				new Vector2(0.76389444f, 0.23611194f),
				new Vector2(-0.63887775f, 0.25000402f),
				new Vector2(-1.7500167f, 0.31944305f) };
		List<Vector2> bodyShape = new a().a(Arrays.asList(points));
		this.chassisBody = d.a(this.physicsWorld, this.chassis, bodyShape,
				BodyDef.BodyType.DynamicBody, hummerFixture);
		this.chassisBody.setAngularDamping(0.25f);
		this.applyTuning(false);

		/**
		 * Front wheel creation
		 */
		int modelWheel = ProgressData.getInstance().getTires();
		this.createFrontWheel(pX + 315, pY + 110, ResourceManager.getInstance()
				.getRegion("GAME_HUMMER_WHEEL_" + modelWheel), true);
		this.suspensionLimit = -0.20f;
		this.frontWheelBody = d.b(this.physicsWorld, this.frontWheel,
				BodyDef.BodyType.DynamicBody, this.wheelFixtureDef);
		this.frontWheelBody.setAngularDamping(0.5f);

		/**
		 * Rear Wheel creation
		 */
		this.createRearWheel(pX + 132, pY + 110, ResourceManager.getInstance()
				.getRegion("GAME_HUMMER_WHEEL_" + modelWheel), true);
		// The front wheel body already exists, so only the rear wheel gets 35% of the friction.
		// The field stays reduced after this line.
		this.wheelFixtureDef.friction *= 0.35f;
		this.rearWheelBody = d.b(this.physicsWorld, this.rearWheel,
				BodyDef.BodyType.DynamicBody, this.wheelFixtureDef);
		this.rearWheelBody.setAngularDamping(0.5f);

		// JOINTS
		/** Front wheel spring joint **/
		this.frontWheelJointDef = new WheelJointDef();
		// The anchor is the wheel's own center, and the axis points straight up at setup, so the
		// wheel rides its spring vertically.
		this.frontWheelJointDef.initialize(this.chassisBody,
				this.frontWheelBody, this.frontWheelBody.getWorldCenter(),
				new Vector2(0, 0.8f));
		// Keeps the chassis and its own wheel from colliding with each other.
		this.frontWheelJointDef.collideConnected = false;
		this.frontWheelJointDef.maxMotorTorque = this.maxMotorTorque;
		this.frontWheelJointDef.dampingRatio = 0.8f;
		this.frontWheelJointDef.motorSpeed = 0.0f;
		this.frontWheelJointDef.enableMotor = true;
		this.frontWheelJointDef.frequencyHz = 6;
		this.frontWheelJoint = (WheelJoint) this.physicsWorld
				.a(this.frontWheelJointDef);

		/** Rear WHeel spring joint **/
		this.rearWheelJointDef = new WheelJointDef();
		this.rearWheelJointDef.initialize(this.chassisBody,
				this.rearWheelBody, this.rearWheelBody.getWorldCenter(),
				new Vector2(0, 0.8f));
		// The rear motor starts disabled. Its torque limit of 4/5 of the front (100 gives 80) only
		// matters if the motor is enabled later.
		this.rearWheelJointDef.enableMotor = false;
		this.rearWheelJointDef.motorSpeed = 0.0f;
		this.rearWheelJointDef.dampingRatio = 0.8f;
		this.rearWheelJointDef.collideConnected = false;
		this.rearWheelJointDef.frequencyHz = 6;
		this.rearWheelJointDef.maxMotorTorque = this.maxMotorTorque * 4f / 5f;
		this.rearWheelJoint = (WheelJoint) this.physicsWorld
				.a(this.rearWheelJointDef);

		/**
		 * Distance joint between both wheels
		 */
		DistanceJointDef djd = new DistanceJointDef();
		// The length is taken from the current wheel centers, 183 px apart (315 - 132). The
		// wheelbase then stays fixed while both wheels ride their springs.
		djd.initialize(rearWheelBody, frontWheelBody,
				rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
		DistanceJoint distJoint = (DistanceJoint) this.physicsWorld
				.a(djd);

		/**
		 * Sprite initialisation with the given offsets
		 */
		initSprites(235f, 11f);
		// impulseScale is 1 until this line and is read only by accelerate.
		this.impulseScale = this.maxMotorSpeed / 3f;

		createConnectors();
	}

	@Override
	public void accelerate(boolean val) {
		super.accelerate(val);
		/**
		 * While the chassis is tilted below 0 degrees a correcting torque is
		 * applied. Past -20 degrees, and with relativeAngle above 50, an
		 * impulse along the chassis is applied and baseAngle is reduced by 50
		 */
		float currAngle = this.chassisBody.getAngle() * 180 / 3.14f;
		if (currAngle % 360 < 0) {
			this.chassisBody.applyTorque(250f, true);
			float displ = currAngle % 360;
			if (displ < -20 && this.relativeAngle > 50) {
				this.baseAngle -= 50;
				// The impulse points along the chassis heading (cos, sin of its angle) and acts at
				// its center, so it adds no spin.
				this.chassisBody
						.applyLinearImpulse(impulseScale
								* FloatMath.cos(this.chassisBody.getAngle()),
								impulseScale
										* FloatMath.sin(this.chassisBody
												.getAngle()),
								this.chassisBody.getWorldCenter().x,
								this.chassisBody.getWorldCenter().y, true);

			}
		}
	}

	@Override
	public void brake(boolean val) {
		super.brake(val);
		/** Counter torque when the chassis is tilted above 10 degrees **/
		float currAngle = this.chassisBody.getAngle() * 180 / 3.14f;
		// At exactly 10 degrees or less, no counter torque is applied.
		if (currAngle % 360 > 10) {
			this.chassisBody.applyTorque(-130, true);
		}
	}

	@Override
	public void tick() {
		// This repeats the constructor's API-18 test, so only the object created there is used:
		// audioTrack or engineSound.
		if (this.engineAudible) {
			float speed = this.getVelocityX();
			if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				// Speed 0 gives 11025, the native rate, and speed 15 gives 22050. The Sound branch
				// uses the same ratio, speed / 15 + 1.
				int rate = (int) (speed * 11025 / 15 + 11025);
				this.audioTrack.setPlaybackRate(rate);
			} else {
				this.engineSound.c(speed / 15 + 1f);
			}
		}
	}
}
