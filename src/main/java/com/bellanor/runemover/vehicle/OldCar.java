/*
 * Builds a vehicle of type 0 whose chassis outline depends on the current level, on two soft,
 * slanted wheel springs joined by a distance joint. The idle engine loop comes from an AudioTrack
 * filled from a raw resource on API level 18 when sound is on, and from a looping Sound otherwise,
 * at full volume in both cases. The wheel joints need the chassis and wheel bodies created first,
 * so the constructor order must stay. accelerate and brake add tilt-dependent torque, coast defers
 * to the base class, and tick maps horizontal speed to engine pitch.
 */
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
import com.bellanor.runemover.balance.GameProgress;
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
 * Old Car vehicle implementation
 */
public class OldCar extends Car {

	/**
	 * Static, so every OldCar chassis body is built from this one definition.
	 */
	private static final FixtureDef oldCarFixture = d.a(2.0f, 0.0f, 0.3f, false,
			(short) 2, (short) 11, (short) 0);

	/**
	 * @param pX
	 *            Initial horizontal position
	 * @param pY
	 *            Initial vertical position
	 * @param physicsWorld
	 *            The PhysicWorld on which the vehicle physics will be simulated
	 */
	public OldCar(float pX, float pY, PhysicsWorld physicsWorld) {
		// The base class gets 0,0; pX and pY only place the chassis and wheels later.
		super(0, 0, physicsWorld);
		this.vehicleType = 0;
		
		/*
		 * Sound System. On API level 18, unless sound is disabled, the idle
		 * loop is played through an AudioTrack; otherwise a looping Sound is
		 * used
		 */
		if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			// 51540 bytes of 16-bit mono audio is 25770 frames, about 2.34 s at 11025 Hz. The byte
			// array below must match this size.
			this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 11025,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, 51540,
					AudioTrack.MODE_STATIC);
			/* read the file containing the audio data and load it into the audioTrack object */
			try {
				InputStream is = SceneManager.getInstance().getActivity()
						.getResources()
						.openRawResource(R.raw.car0_engine01_idle);
				DataInputStream dis = new DataInputStream(is);
				byte[] bytes = null;
				bytes = new byte[51540];
				try {
					int i = 0;
					// Copies the stream byte by byte. If the resource is shorter than the array,
					// the unread tail stays zero and is still written below.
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
				// Full volume, which matches the 1.0 used on the Sound path.
				audioTrack.setStereoVolume(1.0f, 1.0f);
				// Loop points are in frames: 51540 / 2 = 25770. A count of -1 repeats without end.
				audioTrack.setLoopPoints(0, bytes.length / 2, -1);
			} catch (Throwable t) {
				// Failures are only logged, so the car is still built even when the engine loop
				// could not be set up.
				Log.e("AudioTrack", "Playback Failed");
			}

		} else {
			/* Looping idle Sound */
			this.engineSound = ResourceManager.getInstance().getSound(
					"sfx/game/car0_engine01_idle.ogg");
			this.engineSound.a(1.0f);
			this.engineSound.a(true);
		}

		this.startSound = ResourceManager.getInstance().getSound(
				"sfx/game/car0_engine01_ignition.mp3");
		this.startSound.a(0.8f);
		this.endSound = ResourceManager.getInstance().getSound(
				"sfx/game/car0_engine01_off.mp3");
		this.endSound.a(1.0f);

		this.createChassis(pX, pY, ResourceManager.getInstance().getRegion(
				"GAME_OLDCAR_CHASIS"));

		/** Physic body and fixture definition for the chassis **/
		a loader = new a();
		// Both outlines share their first seven vertices. On level 2 the last four rise higher,
		// e.g. the front top corner sits at y 0.472 instead of 0.389.
		Vector2[] points;
		List<Vector2> bodyShape;

		if (GameProgress.getInstance().getLevel() == 2) {
			points = new Vector2[] { new Vector2(-1.375f, -0.0f),
					new Vector2(-0.7083333f, -0.22222126f),
					new Vector2(-0.44444448f, -0.4861125f),
					new Vector2(0.19444446f, -0.5138888f),
					new Vector2(0.44444448f, -0.26389125f),
					new Vector2(1.3472223f, -0.20833875f),
					new Vector2(1.388889f, -0.0f),
					new Vector2(1.6738542f, 0.47221875f),
					new Vector2(0.83000004f, 0.5138888f),
					new Vector2(-0.52565974f, 0.5138888f),
					new Vector2(-1.743021f, 0.45833623f) };
			bodyShape = loader.a(Arrays.asList(points));
		} else {
			points = new Vector2[] { new Vector2(-1.375f, -0.0f),
					new Vector2(-0.7083333f, -0.22222126f),
					new Vector2(-0.44444448f, -0.4861125f),
					new Vector2(0.19444446f, -0.5138888f),
					new Vector2(0.44444448f, -0.26389125f),
					new Vector2(1.3472223f, -0.20833875f),
					new Vector2(1.388889f, -0.0f),
					new Vector2(1.6666666f, 0.38889f),
					new Vector2(0.94444454f, 0.45833623f),
					new Vector2(-0.47222227f, 0.499995f),
					new Vector2(-1.6805556f, 0.40277252f) };
			bodyShape = loader.a(Arrays.asList(points));
		}

		// The body takes whichever outline the level check chose above.
		this.chassisBody = d.a(this.physicsWorld, this.chassis, bodyShape,
				BodyDef.BodyType.DynamicBody, oldCarFixture);
		this.chassisBody.setAngularDamping(0.5f);
		this.applyTuning(false);

		/**
		 * Front wheel creation
		 */
		int modelWheel = ProgressData.getInstance().getTires();
		// Both wheels sit at pY + 104, with the front 152 px ahead of the rear (324 - 172).
		this.createFrontWheel(pX + 324, pY + 104, ResourceManager.getInstance()
				.getRegion("GAME_OLDCAR_WHEEL_" + modelWheel), true);
		this.suspensionLimit = -0.1f;
		this.frontWheelBody = d.b(this.physicsWorld, this.frontWheel,
				BodyDef.BodyType.DynamicBody, this.wheelFixtureDef);
		this.frontWheelBody.setAngularDamping(0.5f);

		/**
		 * Rear Wheel creation
		 */
		this.createRearWheel(pX + 172, pY + 104, ResourceManager.getInstance()
				.getRegion("GAME_OLDCAR_WHEEL_" + modelWheel), true);
		// The rear body is built from the same wheelFixtureDef as the front, with no change in
		// between.
		this.rearWheelBody = d.b(this.physicsWorld, this.rearWheel,
				BodyDef.BodyType.DynamicBody, this.wheelFixtureDef);
		this.rearWheelBody.setAngularDamping(0.5f);

		// JOINTS
		/** Front wheel spring joint **/
		this.frontWheelJointDef = new WheelJointDef();
		// The spring axis (-0.2, 0.9) leans back from vertical, while the rear axis (0.1, 1) leans
		// forward.
		this.frontWheelJointDef.initialize(this.chassisBody,
				this.frontWheelBody, this.frontWheelBody.getWorldCenter(),
				new Vector2(-0.2f, 0.9f));
		this.frontWheelJointDef.collideConnected = false;
		this.frontWheelJointDef.maxMotorTorque = this.maxMotorTorque;
		// A damping ratio of 0.2 with a 4 Hz spring on both wheels gives a softer, bouncier ride
		// than 0.8 would.
		this.frontWheelJointDef.dampingRatio = 0.2f;
		this.frontWheelJointDef.motorSpeed = 0.0f;
		this.frontWheelJointDef.enableMotor = true;
		this.frontWheelJointDef.frequencyHz = 4;
		this.frontWheelJoint = (WheelJoint) this.physicsWorld
				.a(this.frontWheelJointDef);

		/** Rear WHeel spring joint **/
		this.rearWheelJointDef = new WheelJointDef();
		this.rearWheelJointDef.initialize(this.chassisBody,
				this.rearWheelBody, this.rearWheelBody.getWorldCenter(),
				new Vector2(0.1f, 1f));
		this.rearWheelJointDef.enableMotor = true;
		this.rearWheelJointDef.motorSpeed = 0.0f;
		this.rearWheelJointDef.dampingRatio = 0.2f;
		this.rearWheelJointDef.collideConnected = false;
		this.rearWheelJointDef.frequencyHz = 4;
		// The rear motor is capped at four fifths of the front torque.
		this.rearWheelJointDef.maxMotorTorque = this.maxMotorTorque * 4f / 5f;
		this.rearWheelJoint = (WheelJoint) this.physicsWorld
				.a(this.rearWheelJointDef);

		/**
		 * Distance joint between both wheels
		 */
		DistanceJointDef djd = new DistanceJointDef();
		// Anchored at both wheel centres, this joint holds the wheels at their starting distance
		// of 152 px.
		djd.initialize(rearWheelBody, frontWheelBody,
				rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
		DistanceJoint distJoint = (DistanceJoint) this.physicsWorld
				.a(djd);

		initSprites(213f, 9f);

		createConnectors();

	}

	@Override
	public void accelerate(boolean val) {
		// The base behaviour runs first, and the tilt correction follows.
		super.accelerate(val);
		/** Correcting torque while the chassis is tilted below 10 degrees **/
		float currAngle = this.chassisBody.getAngle() * 180 / 3.14f;
		// 3.14 stands in for pi when converting to degrees. With % the sign is kept, so -0.2 rad
		// gives -11.46°, which gets +150 torque.
		if (currAngle % 360 < 10) {
			this.chassisBody.applyTorque(150f, true);
		}
	}

	@Override
	public void brake(boolean val) {
		super.brake(val);
		/** Counter torque when the chassis is tilted above 10 degrees **/
		float currAngle = this.chassisBody.getAngle() * 180 / 3.14f;
		// For example, 0.5 rad gives 28.66°, which is above 10, so -100 torque is applied.
		if (currAngle % 360 > 10) {
			this.chassisBody.applyTorque(-100f, true);
		}
	}

	@Override
	public void coast() {
		// This only delegates, so coasting behaves as in Car.
		super.coast();
	}

	@Override
	public void tick() {
		if (this.engineAudible) {
			float speed = this.getVelocityX();
			if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				// At speed 0 the rate stays at 11025 Hz, the base pitch, and speed 15 doubles it
				// to 22050 Hz.
				int rate = (int) (speed * 11025 / 15 + 11025);
				this.audioTrack.setPlaybackRate(rate);
			} else {
				// The same ratio as the AudioTrack rate divided by 11025: 1 at rest and 2 at speed
				// 15.
				this.engineSound.c(speed / 15 + 1f);
			}
		}
	}
}
