/*
 * Builds a vehicle of type 2 from a polygon chassis with an extra roof box fixture, two sprung
 * wheels and a distance joint that holds the wheels apart, then lays out its sprites and
 * connectors. The idle engine loop comes from an AudioTrack loaded from a raw resource on API
 * level 18 when sound is on, and from a looping Sound otherwise. The joints need the chassis and
 * both wheel bodies to exist first, so the constructor must keep its order. accelerate and brake
 * add torque that depends on the chassis tilt, and tick maps horizontal speed to engine pitch.
 */
package com.bellanor.runemover.vehicle;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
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
 * Jeep vehicle implementation
 */
public class JeepCar extends Car {

	/**
	 * Static, so every JeepCar chassis body is built from this one definition.
	 */
	private static final FixtureDef jeepFixture = d.a(1.0f, 0.0f, 0.3f, false,
			(short) 2, (short) 11, (short) 0);

	/**
	 * @param pX
	 *            Initial horizontal position
	 * @param pY
	 *            Initial vertical position
	 * @param physicsWorld
	 *            The PhysicWorld on which the vehicle physics will be simulated
	 */
	public JeepCar(float pX, float pY, PhysicsWorld physicsWorld) {
		// The base class gets 0,0; the real pX and pY are used below to place the chassis and both
		// wheels.
		super(0, 0, physicsWorld);
		this.vehicleType = 2;
		
		/*
		 * Sound System. On API level 18, unless sound is disabled, the idle
		 * loop is played through an AudioTrack; otherwise a looping Sound is
		 * used
		 */
		if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			// In static mode the whole buffer is written once before playing. 89824 bytes of
			// 16-bit mono audio is 44912 frames, about 4.07 s at 11025 Hz.
			this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 11025,
					AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, 89824,
					AudioTrack.MODE_STATIC);
			/* read the file containing the audio data and load it into the audioTrack object */
			try {
				InputStream is = SceneManager.getInstance().getActivity()
						.getResources()
						.openRawResource(R.raw.car2_engine01_idle);
				DataInputStream dis = new DataInputStream(is);
				byte[] bytes = null;
				bytes = new byte[89824];
				try {
					int i = 0;
					// Reads one byte at a time while the stream reports data. If the resource is
					// shorter than the array, the unread tail stays zero.
					while (dis.available() > 0) {
						bytes[i] = dis.readByte();
						i++;
		            }
					dis.close();
					// Always writes the full array length, including any zero tail left by a short
					// resource.
					audioTrack.write(bytes, 0, bytes.length);
		            } catch (IOException e) {
		            	e.printStackTrace();
		            }
				is.close();
				audioTrack.setStereoVolume(0.4f, 0.4f);
				// Loop points are in frames: 89824 / 2 = 44912. A count of -1 repeats without end.
				audioTrack.setLoopPoints(0, bytes.length / 2, -1);
			} catch (Throwable t) {
				// Any failure here is only logged and construction goes on, so the audio track may
				// exist without its data or loop points.
				Log.e("AudioTrack", "Playback Failed");
			}

		} else {
			/* Looping idle Sound */
			this.engineSound = ResourceManager.getInstance().getSound(
					"sfx/game/car2_engine01_idle.ogg");
			this.engineSound.a(0.4f);
			this.engineSound.a(true);
		}

		this.startSound = ResourceManager.getInstance().getSound(
				"sfx/game/car2_engine01_ignition.mp3");
		this.startSound.a(0.8f);
		this.endSound = ResourceManager.getInstance().getSound(
				"sfx/game/car2_engine01_off.mp3");
		this.endSound.a(0.5f);

		this.createChassis(pX, pY, ResourceManager.getInstance().getRegion(
				"GAME_JEEP_CHASIS"));

		/** Physic body and fixture definition for the chassis **/
		Vector2[] points = { new Vector2(-1.6022108f, 0.45629996f),
				new Vector2(-1.6022108f, 0.47101977f),
				new Vector2(1.6315972f, 0.47101977f),
				new Vector2(1.6609836f, -0.0f),
				new Vector2(0.51445585f, -0.19134374f),
				new Vector2(0.2498725f, -0.6182041f),
				new Vector2(-0.55855304f, -0.63292396f),
				new Vector2(-0.61736107f, -0.13247812f),
				new Vector2(-1.6609836f, -0.058879167f) };
		List<Vector2> bodyShape = new a()
				.a(Arrays.asList(points));
		// The chassis body is made from the outline above. The roof fixture below is added to this
		// body, so it must exist first.
		this.chassisBody = d.a(this.physicsWorld, this.chassis, bodyShape,
				BodyDef.BodyType.DynamicBody, jeepFixture);
		this.chassisBody.setAngularDamping(0.5f);

		// JEEP ROOF
		PolygonShape roofShape = new PolygonShape();
		// A box with half-width 0.5 and half-height 0.2, centred at (0.9, 0.2) in body
		// coordinates, spans x 0.4 to 1.4 and y 0 to 0.4. Its density is 2.5.
		roofShape.setAsBox(0.5f, 0.2f, new Vector2(0.9f, 0.2f), 0.0f);
		Fixture roofFixture = this.chassisBody.createFixture(roofShape, 2.5f);
		// Repeats the three values 2, 11 and 0 that are passed when jeepFixture is built.
		Filter filter = new Filter();
		filter.categoryBits = 2;
		filter.maskBits = 11;
		filter.groupIndex = 0;
		roofFixture.setFilterData(filter);
		// the roof fixture also references the car
		roofFixture.setUserData(this);
		// now we can dispose of the shape:
		roofShape.dispose();

		this.applyTuning(false);

		/**
		 * Front wheel creation
		 */
		int modelWheel = ProgressData.getInstance().getTires();
		// Set before either wheel body is made, so both wheels share this density.
		this.wheelFixtureDef.density = 1.0f;
		this.createFrontWheel(pX + 288, pY + 118, ResourceManager.getInstance()
				.getRegion("GAME_JEEP_WHEEL_" + modelWheel), true);
		this.frontWheelBody = d.b(this.physicsWorld, this.frontWheel,
				BodyDef.BodyType.DynamicBody, this.wheelFixtureDef);
		this.frontWheelBody.setAngularDamping(0.5f);

		/**
		 * Rear Wheel creation
		 */
		this.createRearWheel(pX + 121, pY + 118, ResourceManager.getInstance()
				.getRegion("GAME_JEEP_WHEEL_" + modelWheel), true);
		this.suspensionLimit = -0.20f;
		this.rearWheelBody = d.b(this.physicsWorld, this.rearWheel,
				BodyDef.BodyType.DynamicBody, this.wheelFixtureDef);
		this.rearWheelBody.setAngularDamping(0.5f);

		/** Front wheel spring joint **/
		this.frontWheelJointDef = new WheelJointDef();
		// The anchor is the wheel centre and the axis is (0, 0.8), so the spring works along the
		// vertical.
		this.frontWheelJointDef.initialize(this.chassisBody,
				this.frontWheelBody, this.frontWheelBody.getWorldCenter(),
				new Vector2(0, 0.8f));
		this.frontWheelJointDef.collideConnected = false;
		this.frontWheelJointDef.maxMotorTorque = this.maxMotorTorque;
		this.frontWheelJointDef.dampingRatio = 0.8f;
		this.frontWheelJointDef.motorSpeed = 0.0f;
		this.frontWheelJointDef.enableMotor = true;
		// The front spring runs at 8 Hz and the rear at 6 Hz, so the front is stiffer.
		this.frontWheelJointDef.frequencyHz = 8;
		this.frontWheelJoint = (WheelJoint) this.physicsWorld
				.a(this.frontWheelJointDef);

		/** Rear WHeel spring joint **/
		this.rearWheelJointDef = new WheelJointDef();
		this.rearWheelJointDef.initialize(this.chassisBody, this.rearWheelBody,
				this.rearWheelBody.getWorldCenter(), new Vector2(0, 0.8f));
		// Both wheels are driven. The rear is capped at four fifths of the torque, e.g. 100 gives
		// 80.
		this.rearWheelJointDef.enableMotor = true;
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
		// Anchored at both wheel centres, this joint keeps the wheels at the distance they had
		// when created.
		djd.initialize(rearWheelBody, frontWheelBody,
				rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
		// The joint is not kept in a field. It lives on in the physics world.
		DistanceJoint distJoint = (DistanceJoint) this.physicsWorld
				.a(djd);

		/**
		 * Sprite initialisation with the given offsets
		 */
		initSprites(160f, 13f);

		createConnectors();
	}

	@Override
	public void accelerate(boolean val) {
		// The base behaviour runs first, and the tilt correction is added on top.
		super.accelerate(val);
		/** Correcting torque while the chassis is tilted below 10 degrees **/
		float currAngle = this.chassisBody.getAngle() * 180 / 3.14f;
		// Radians become degrees with 3.14 for pi. Java's % keeps the sign, so -0.5 rad gives
		// -28.66°, which is below 10 and gets +250 torque; 400° reduces to 40 and gets none.
		if (currAngle % 360 < 10) {
			this.chassisBody.applyTorque(250f, true);
		}
	}

	@Override
	public void brake(boolean val) {
		super.brake(val);
		/** Counter torque when the chassis is tilted above 10 degrees **/
		float currAngle = this.chassisBody.getAngle() * 180 / 3.14f;
		// For example, 0.3 rad gives 17.2°, which is above 10, so -70 torque is applied.
		if (currAngle % 360 > 10) {
			this.chassisBody.applyTorque(-70, true);
		}
	}

	@Override
	public void tick() {
		if (this.engineAudible) {
			float speed = this.getVelocityX();
			if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				// At speed 0 the rate is 8820 Hz, four fifths of 11025; at speed 20 it is 19845
				// Hz.
				int rate = (int) (speed * 11025 / 20 + 8820);
				this.audioTrack.setPlaybackRate(rate);
			} else {
				// The same pitch ratio as the AudioTrack branch, rate divided by 11025: 0.8 at
				// rest and 1.8 at speed 20.
				this.engineSound.c(speed / 20 + 0.8f);
			}
		}
	}
}
