/*
 * Builds a pickup as a Box2D vehicle: engine idle, ignition and shut-off sounds, a dynamic chassis
 * with an extra support box, two dynamic wheels on motorized wheel joints, and a distance joint
 * between the wheels. The constructor must keep the order shown, because each body is built from
 * the piece created just before it and each joint needs both of its bodies. accelerate and brake
 * add a corrective torque to the chassis after the parent's handling. tick maps horizontal speed
 * to engine pitch on whichever audio path the constructor set up.
 */
package com.bellanor.runemover.vehicle;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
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

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Pickup vehicle
 */
public class PickupVehicle extends Car {

    /**
     * Body fixture definition for chassis
     */
    private static final FixtureDef bodyFixtureDef = org.andengine.d.a.a.d.a(1.5f, 0.0f, 0.3f, false,
			(short)2, (short)11, (short)0);
    
	/**
	 * The parent is built at 0,0, so pX and pY only place the chassis and the wheels below.
	 */
	@SuppressWarnings("deprecation")
	public PickupVehicle(float pX, float pY, PhysicsWorld world) {
		super(0, 0, world);	
		vehicleType = 2;
		
		// Only on API level 18 with sound enabled is the idle loop played from a static AudioTrack
		// filled from the raw resource; every other case uses the ResourceManager sound, and tick
		// tests the same condition, so the two tests must stay in step.
		if (android.os.Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			// The track is mono 16-bit at 11025 Hz, and its 89824-byte buffer equals the size of
			// audioData, so the single write below fills it.
			audioTrack = new AudioTrack (AudioManager.STREAM_MUSIC,
					   11025, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 89824, AudioTrack.MODE_STATIC);
			try {
				InputStream is = SceneManager.getInstance().getActivity().getResources().openRawResource(R.raw.car2_engine01_idle);
				DataInputStream dis = new DataInputStream(is);

				byte[] audioData = new byte[89824];
				int i = 0;
				try {
					while (dis.available() > 0) { 
					   audioData[i] = dis.readByte(); 
					   i++;
					} 
				     //set the array of bytes to the loudspeaker   
					dis.close();
					audioTrack.write(audioData,0,audioData.length);

				} catch (IOException e) {
					e.printStackTrace();
				} 
				is.close();
				audioTrack.setStereoVolume(0.4f, 0.4f);
				// Loop points count frames, and each frame here is 2 bytes. length/2 = 44912
				// frames, so the whole buffer loops (about 4.07 s). -1 repeats it with no end.
				audioTrack.setLoopPoints(0, audioData.length/2, -1);
			} catch (Throwable t)
				{
				   // A failure anywhere while opening, reading or configuring the track is only
				   // logged, and construction carries on, so the vehicle is still built.
				   Log.e("AudioTrack","Playback Failed");
				}
		} else {			
			engineSound = ResourceManager.getInstance().getSound("sfx/game/car2_engine01_idle.ogg");
			engineSound.a(0.4f);
			engineSound.a(true);
		}
		
		// The ignition and shut-off sounds are loaded on both audio paths.
		startSound = ResourceManager.getInstance().getSound("sfx/game/car2_engine01_ignition.mp3");
		startSound.a(0.8f);
		endSound = ResourceManager.getInstance().getSound("sfx/game/car2_engine01_off.mp3");
		endSound.a(0.5f);
		
		// createChassis must run first, because the polygon body below is built from the chassis
		// it sets up.
		createChassis(pX, pY, ResourceManager.getInstance().getRegion("GAME_PICKUP_CHASIS"));
		
		// Define chasis polygon
		Vector2[] chasisVertices = {new Vector2(-1.8333333f, -0.09205764f), new Vector2(-0.12222223f, -0.12273472f),
				new Vector2(0.0f, -0.6137f), new Vector2(0.59583336f, -0.5523194f), new Vector2(0.7638889f, -0.21479236f),
				new Vector2(1.5888889f, -0.10740277f), new Vector2(1.8027778f, 0.2301375f), new Vector2(1.1305555f, 0.50629723f), new Vector2(-1.8333333f, 0.49095207f)};
		// Define polygon loader and create body
		org.andengine.d.a.a.a.a.a loader = new org.andengine.d.a.a.a.a.a();	
		List<Vector2> vertices = loader.a(Arrays.asList(chasisVertices));
		// bodyFixtureDef is created from the same 2, 11 and 0 that the support fixture's filter
		// uses below.
		chassisBody = org.andengine.d.a.a.d.a(physicsWorld, chassis, vertices, BodyDef.BodyType.DynamicBody, bodyFixtureDef);
		// Angular damping of 0.5 slows spinning; both wheel bodies get the same value.
		chassisBody.setAngularDamping(0.5f);
		
		// Add part of body for support
		PolygonShape s2 = new PolygonShape();
		// Adds a 1.0 by 0.4 box (half sizes 0.5 and 0.2) of density 2.5, centered at 0.8, 0.2 on
		// the chassis, toward the front wheel.
		s2.setAsBox(0.5f, 0.2f, new Vector2(0.8f, 0.2f), 0);
		Fixture bodyFixture = chassisBody.createFixture(s2, 2.5f);
	    Filter vehicleSupportFilter = new Filter();
	    // Category 2 with mask 11 (binary 1011) lets this fixture touch categories 1, 2 and 8, and
	    // group index 0 leaves the decision to those bits.
	    vehicleSupportFilter.categoryBits = 2;
	    vehicleSupportFilter.maskBits = 11;
		vehicleSupportFilter.groupIndex = 0;
	    bodyFixture.setFilterData(vehicleSupportFilter); // Filter setting up
	    // Contact code that reads this fixture's user data gets the vehicle itself.
	    bodyFixture.setUserData(this);
		// Box2D copies the shape into the fixture, so the native shape can be freed at once.
		s2.dispose();
		
		// Tuning runs before the wheels and joints, which read wheelFixtureDef and maxMotorTorque.
		applyTuning(false);
		
        // The tire level picks the texture for both wheels; for example, level 1 gives region
        // GAME_PICKUP_WHEEL_1.
        int tires = ProgressData.getInstance().getTires();

		// Create the front wheel
		createFrontWheel(pX + 324.0f, pY + 118.0f, ResourceManager.getInstance().getRegion("GAME_PICKUP_WHEEL_" + tires), true);
		// This needs frontWheel, which createFrontWheel has just set.
		frontWheelBody = org.andengine.d.a.a.d.b(physicsWorld, frontWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
		frontWheelBody.setAngularDamping(0.5f);
		// Create the rear wheel
		createRearWheel(pX + 148.0f, pY + 118.0f, ResourceManager.getInstance().getRegion("GAME_PICKUP_WHEEL_" + tires), true);
		suspensionLimit = -0.2f;
		rearWheelBody = org.andengine.d.a.a.d.b(physicsWorld, rearWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
		rearWheelBody.setAngularDamping(0.5f);
		// Connect front wheel with joint
		frontWheelJointDef = new WheelJointDef();
		// The suspension slides along the upright axis (0, 0.8) through the wheel center, and
		// collideConnected false keeps the wheel and chassis from colliding with each other.
		frontWheelJointDef.initialize(chassisBody, frontWheelBody, frontWheelBody.getWorldCenter(), new Vector2(0, 0.8f));
		frontWheelJointDef.collideConnected = false ;
		frontWheelJointDef.maxMotorTorque = maxMotorTorque;
		frontWheelJointDef.dampingRatio = 0.8f;
		frontWheelJointDef.motorSpeed = 0.0f;
		// With the motor on at speed 0, the joint resists wheel rotation up to maxMotorTorque
		// until motorSpeed is changed.
		frontWheelJointDef.enableMotor = true;
		// 6 Hz with damping ratio 0.8 gives a stiff, well-damped suspension; YugoVehicle uses a
		// softer 4 Hz with 0.3.
		frontWheelJointDef.frequencyHz = 6.0f;
		frontWheelJoint = (WheelJoint) physicsWorld.a(frontWheelJointDef);
		// Connect rear wheel with joint
		rearWheelJointDef = new WheelJointDef();
		rearWheelJointDef.initialize(chassisBody, rearWheelBody, rearWheelBody.getWorldCenter(), new Vector2(0, 0.8f));
		rearWheelJointDef.enableMotor = true;
		rearWheelJointDef.motorSpeed = 0.0f;
		rearWheelJointDef.dampingRatio = 0.8f;
		rearWheelJointDef.collideConnected = false;
		rearWheelJointDef.frequencyHz = 6.0f;
		// The rear motor gets four fifths of the front torque; for example, 500 becomes 400.
		rearWheelJointDef.maxMotorTorque = maxMotorTorque * 4.0f / 5.0f;
		rearWheelJoint = (WheelJoint) physicsWorld.a(rearWheelJointDef);
		
		// Connect wheels with joint
		DistanceJointDef distJointDef = new DistanceJointDef();
		// Holds the wheel centers at their starting gap, 176 apart along x (pX + 324 against pX +
		// 148).
		distJointDef.initialize(rearWheelBody, frontWheelBody, rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
		DistanceJoint joint = (DistanceJoint) physicsWorld.a(distJointDef);
		
		initSprites(223.0f, 9.0f);
		
		createConnectors();
	}


	/**
	 * Converts the chassis angle to degrees using 3.14 for pi; Java's % keeps the sign, so every
	 * negative angle and angles under 10 pass the test, e.g. -0.5 rad gives about -28.7 and gets
	 * +250 torque, applied on each call whatever state is.
	 */
	@Override
	public void accelerate(boolean state) {
		super.accelerate(state);
		 // Car control to prevent of falling on side
        if ((chassisBody.getAngle()*180.0f/3.14f % 360.0f) < 10) {
        	chassisBody.applyTorque(250.0f, true);
        }
	}


	/**
	 * Angles above 10 degrees, e.g. 0.5 rad at about 28.7, get a -70 torque that turns the chassis
	 * the other way; angles of 10 or less get none.
	 */
	@Override
	public void brake(boolean state) {
		super.brake(state);
		 // Car control to prevent of falling on side
        if ((chassisBody.getAngle()*180.0f/3.14f % 360.0f) > 10) {
        	chassisBody.applyTorque(-70.0f, true);
        }
	}


	/**
	 * Only while engineAudible does pitch follow horizontal velocity: the AudioTrack rate is 8820
	 * Hz at rest (0.8 of 11025) and 19845 Hz at speed 20, and the other path's factor, 0.8 + speed
	 * / 20, spans the same 0.8 to 1.8.
	 */
	@Override
	public void tick() {
		if (engineAudible) {
			float speed = getVelocityX();
			
			if (android.os.Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				audioTrack.setPlaybackRate((int)(speed * 11025.0f / 20.0f + 8820.0f));
			} else {
				engineSound.c(0.8f + speed / 20);
			}
		}
	}

}
