/*
 * Builds the Yugo as a Box2D vehicle in the same order as the pickup: engine sounds, a dynamic
 * chassis plus a support box, two dynamic wheels on motorized wheel joints, and a distance joint
 * between them. Its own choices are the tire source, where ignoreTires forces level 2 and is also
 * passed to applyTuning, and a chassis outline that depends on that level. accelerate and brake
 * add a corrective torque after the parent's handling, and tick ties engine pitch to horizontal
 * speed on the audio path chosen at construction.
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
 * Yugo vehicle.
 */
public class YugoVehicle extends Car {
	
    /**
     * Body fixture definition for chassis
     */
    private static final FixtureDef bodyFixtureDef = org.andengine.d.a.a.d.a(2.0f, 0.0f, 0.3f, false,
		(short)2, (short)11, (short)0);
    
	/**
	 * pX and pY place the chassis and wheels, while the parent is built at 0,0; ignoreTires uses
	 * level 2 whatever ProgressData holds.
	 */
	@SuppressWarnings("deprecation")
	public YugoVehicle(float pX, float pY, PhysicsWorld world, boolean ignoreTires) {
		super(0 , 0 , world);
		vehicleType = 1;
	   
		// API level 18 with sound enabled plays the idle loop from a static AudioTrack; every
		// other case uses the ResourceManager sound, and tick must test the same condition.
		if (android.os.Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			audioTrack = new AudioTrack (AudioManager.STREAM_MUSIC,
				   11025, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 43392, AudioTrack.MODE_STATIC);
			try {
				InputStream is = SceneManager.getInstance().getActivity().getResources().openRawResource(R.raw.car1_engine01_idle);
				DataInputStream dis = new DataInputStream(is);
	
				byte[] audioData = new byte[43392];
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
				
				// Full volume here, against 0.4 for the pickup's track.
				audioTrack.setStereoVolume(1.0f, 1.0f);
				// Loop end in frames: 43392 / 2 = 21696, so the whole buffer loops without end.
				audioTrack.setLoopPoints(0, audioData.length/2, -1);
			} catch (Throwable t)
				{
				   // A failure anywhere in this setup is only logged, and construction carries on.
				   Log.e("AudioTrack","Playback Failed");
				}
		} else {
			engineSound = ResourceManager.getInstance().getSound("sfx/game/car1_engine01_idle.ogg");
			engineSound.a(1.0f);
			engineSound.a(true);
		}
		startSound = ResourceManager.getInstance().getSound("sfx/game/car1_engine01_ignition.mp3");
		startSound.a(0.8f);
		endSound = ResourceManager.getInstance().getSound("sfx/game/car1_engine01_off.mp3");
		endSound.a(0.8f);
		
		// createChassis comes before the body, so chassis exists when the polygon body is built.
		createChassis(pX, pY, ResourceManager.getInstance().getRegion("GAME_YUGO_CHASIS"));
		
		// Define chasis polygon
		
		// Choice tires
		int tires;
		
		// Level 2 from ignoreTires also names the wheel region GAME_YUGO_WHEEL_2; otherwise the
		// saved level from ProgressData is used.
		if (ignoreTires) {
			tires = 2;
		} else {
			tires = ProgressData.getInstance().getTires();
		}
		
		List<Vector2> vertices;
		org.andengine.d.a.a.a.a.a loader = new org.andengine.d.a.a.a.a.a();	
		// Level 0 has its own outline: the first five points match the other branch and only the
		// last four differ, e.g. that branch's final corner is at -1.6388767 rather than
		// -1.5833334.
		if (tires == 0) {
			Vector2[] chasisVertices = {new Vector2(-1.5694317f, -0.02777625f), new Vector2(-1.11112f, -0.5277825f),
					new Vector2(0.19443333f, -0.5138888f), new Vector2(0.68054837f, -0.16666874f), new Vector2(1.5138884f, 0.0555525f),
					new Vector2(1.180565f, 0.37499624f), new Vector2(0.638875f, 0.47221875f), new Vector2(-0.7361234f, 0.4444425f), new Vector2(-1.6388767f, 0.499995f)};
			vertices = loader.a(Arrays.asList(chasisVertices));
		} else {
			Vector2[] chasisVertices = {new Vector2(-1.5694317f, -0.02777625f), new Vector2(-1.11112f, -0.5277825f),
					new Vector2(0.19443333f, -0.5138888f), new Vector2(0.68054837f, -0.16666874f), new Vector2(1.5138884f, 0.0555525f),
					new Vector2(1.1666634f, 0.38889f), new Vector2(0.55556f, 0.43056f), new Vector2(-0.7361234f, 0.41666624f), new Vector2(-1.5833334f, 0.499995f)};
			vertices = loader.a(Arrays.asList(chasisVertices));
		}
		// Define polygon loader and create body		
		chassisBody = org.andengine.d.a.a.d.a(physicsWorld, chassis, vertices, BodyDef.BodyType.DynamicBody, bodyFixtureDef);
		
		chassisBody.setAngularDamping(0.5f);

		// Add part of body for support
		PolygonShape s2 = new PolygonShape();
		// Adds a 1.2 by 0.4 support box of density 2.0, centered at 0.7, 0.28, on the front
		// wheel's side.
		s2.setAsBox(0.6f, 0.2f, new Vector2(0.7f, 0.28f), 0);
		Fixture bodyFixture = chassisBody.createFixture(s2, 2.0f);
	    Filter vehicleSupportFilter = new Filter();
	    // The same filter as the pickup: category 2, mask 11 (binary 1011, so categories 1, 2 and
	    // 8), and group 0.
	    vehicleSupportFilter.categoryBits = 2;
	    vehicleSupportFilter.maskBits = 11;
	    vehicleSupportFilter.groupIndex = 0;
	    bodyFixture.setFilterData(vehicleSupportFilter); // Filter setting up
	    // Fixture user data points to the vehicle, and the shape is freed because Box2D has copied
	    // it.
	    bodyFixture.setUserData(this);
		s2.dispose();

		// The flag goes on to applyTuning, which runs before the wheel bodies and joints that read
		// wheelFixtureDef and maxMotorTorque.
		applyTuning(ignoreTires);

		// Create the front wheel
		createFrontWheel(pX + 281.0f, pY + 108.0f, ResourceManager.getInstance().getRegion("GAME_YUGO_WHEEL_" + tires), true);
		suspensionLimit = -0.2f;
		
		// frontWheel must already be set by createFrontWheel.
		frontWheelBody = org.andengine.d.a.a.d.b(physicsWorld, frontWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
		frontWheelBody.setAngularDamping(0.5f);
		
		// Create the rear wheel
		createRearWheel(pX + 139.0f, pY + 114.0f, ResourceManager.getInstance().getRegion("GAME_YUGO_WHEEL_" + tires), true);

		rearWheelBody = org.andengine.d.a.a.d.b(physicsWorld, rearWheel, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
		rearWheelBody.setAngularDamping(0.5f);		

		// Connect front wheel with joint
		frontWheelJointDef = new WheelJointDef();
		// The front axis (-0.2, 0.9) leans toward the rear and the rear axis (0.1, 1.0) leans
		// toward the front, unlike the upright pickup axes.
		frontWheelJointDef.initialize(chassisBody, frontWheelBody, frontWheelBody.getWorldCenter(), new Vector2(-0.2f, 0.9f));
		frontWheelJointDef.collideConnected = false ;
		frontWheelJointDef.maxMotorTorque = maxMotorTorque;
		// Damping 0.3 at 4 Hz gives a softer, bouncier suspension than the pickup's 0.8 at 6 Hz.
		frontWheelJointDef.dampingRatio = 0.3f;
		frontWheelJointDef.motorSpeed = 0.0f;
		// With the motor on at speed 0, the joint holds the wheel up to maxMotorTorque until
		// motorSpeed changes.
		frontWheelJointDef.enableMotor = true;
		frontWheelJointDef.frequencyHz = 4.0f;
		frontWheelJoint = (WheelJoint) physicsWorld.a(frontWheelJointDef);
	
		// Connect rear wheel with joint
		rearWheelJointDef = new WheelJointDef();
		rearWheelJointDef.initialize(chassisBody, rearWheelBody, rearWheelBody.getWorldCenter(), new Vector2(0.1f, 1.0f));
		rearWheelJointDef.enableMotor = true;
		rearWheelJointDef.motorSpeed = 0.0f;
		rearWheelJointDef.dampingRatio = 0.3f;
		rearWheelJointDef.collideConnected = false;
		rearWheelJointDef.frequencyHz = 4.0f;
		// Rear torque is four fifths of the front; for example, 300 gives 240.
		rearWheelJointDef.maxMotorTorque = maxMotorTorque * 4.0f / 5.0f;
		rearWheelJoint = (WheelJoint) physicsWorld.a(rearWheelJointDef);
		
		// Pairing wheels with joint
		DistanceJointDef dist = new DistanceJointDef();
		// Fixes the wheel centers at their starting gap: 142 along x (281 minus 139) and 6 in y
		// (114 minus 108).
		dist.initialize(rearWheelBody, frontWheelBody, rearWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());
		DistanceJoint joint = (DistanceJoint) physicsWorld.a(dist);
		
		initSprites(200.0f, 17.0f);
		createConnectors();
	}	

	/**
	 * After the parent's handling, angles under 10 degrees get +150 torque on each call whatever
	 * state is; this includes every negative angle, since Java's % keeps the sign. For example,
	 * 0.1 rad is about 5.7 degrees and qualifies.
	 */
	@Override
	public void accelerate(boolean state) {
		super.accelerate(state);
		   // Car control to prevent of falling on side
        if ((chassisBody.getAngle()*180.0f/3.14f % 360.0f) < 10) {
        	chassisBody.applyTorque(150.0f, true);
        }
	}

	/**
	 * Above 10 degrees, a -100 torque is applied on each call; for example, 0.3 rad is about 17.2
	 * degrees.
	 */
	@Override
	public void brake(boolean state) {
		super.brake(state);
		   // Car control to prevent of falling on side
        if ((chassisBody.getAngle()*180.0f/3.14f % 360.0f) > 10) {
        	chassisBody.applyTorque(-100.0f, true);
        }
	}

	/**
	 * On the AudioTrack path the rate runs from 11025 Hz at rest to 22050 Hz at speed 15; the
	 * other path's factor, 1.0 + speed / 15, covers the same 1.0 to 2.0.
	 */
	@Override
	public void tick() {
		if (engineAudible) {
			float speed = getVelocityX();
			if (android.os.Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				audioTrack.setPlaybackRate((int)(11025 + 11025*speed/15));
			} else {
				engineSound.c(1.0f + speed / 15);
			}
		}
	}
}
