/*
 * DoubleCart builds a cart as one static body with five fixtures (a base quad and four triangular
 * struts) plus two separate wheel bodies. Wheel joints tie the wheels to the cart, and a distance
 * joint ties them to each other. Three connectors keep the cart and wheel sprites in step with
 * their bodies. The frame update turns all three bodies dynamic in one queued Runnable once the
 * camera nears, and applies an optional push. sleep and wake switch all three bodies and both
 * wheel sprites together, and onStart plays one of three metal sounds at most once per 1500 ms.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.Random;

import org.andengine.a.c.a_2;

/**
 * A cart on two wheels. It becomes dynamic once the camera gets close
 * and is then pushed backwards by the launch force, if one is given.
 */
public class DoubleCart extends PhysicsObject
{
	// Wheel sprites
	protected org.andengine.c.f.a_2 frontWheelSprite;
	protected org.andengine.c.f.a_2 rearWheelSprite;
	
	// Wheel connectors
	protected org.andengine.d.a.a.b frontConnector;
	/**
	 * The wheel connectors are created in createBody; restart unregisters them from world before
	 * the superclass restart runs.
	 */
	protected org.andengine.d.a.a.b rearConnector;
	
	// Wheel bodies
	protected Body rearWheel;
	/**
	 * The wheels start with wheelDef's filter, and disableCollisions later re-filters them
	 * together with the cart body.
	 */
	protected Body frontWheel;
	
	/**
	 * Set on the first frame that passes the camera check, so launching happens only once.
	 */
	private boolean launched;
	private org.andengine.b.a.c camera;
	
	private long lastSoundTime = 0;
	private Random random = new Random();
	/**
	 * Filled from metal0 to metal2, matching the 0 to 2 range of nextInt(3) in onStart.
	 */
	private a_2[] metalSounds = new a_2[3];
	
	private float launchForce;
	
	/**
	 * _forceX becomes launchForce; only values above 0 push the cart at launch.
	 */
	public DoubleCart(float _x, float _y, float _x2, float _y2, float _forceX)
	{
		super(_x, _y, _x2, _y2, ResourceManager.getInstance().getRegion("GAME_CARTDOUBLE"));
		
		for(int i = 0; i < 3; ++i)
		{
			metalSounds[i] = ResourceManager.getInstance().getSound("sfx/game/metal" + i + ".mp3");
			metalSounds[i].a(0.6f);
		}
		
		launchForce = _forceX;
		launched = false;
		camera = SceneManager.getInstance().getActivity().d();
	}
	
	@Override
	protected void createBody(float density)
	{
		// Vertices are fractions of a 72-unit reference scaled by the sprite size; for example, a
		// 144-wide sprite gives sx = 2, so -0.49329 becomes -0.98658.
		float sx = getWidth() / 72f;
		float sy = getHeight() / 72f;
		
		final Vector2[] VERTICES1 = {
			new Vector2( -0.49329f * sx,  0.18310f * sy),
			new Vector2( 0.47315f * sx,  0.17606f * sy),
			new Vector2( 0.47315f * sx,  0.41549f * sy),
			new Vector2( -0.48993f * sx,  0.41549f * sy)
		};
		final short CATEGORY_BIT = 0x02;
		// 0x0B sets bits 1, 2 and 8; disableCollisions later replaces this with category 4 and
		// mask 0x09.
		final short MASK_BITS = (short)0x0B;
		FixtureDef wheelDef = org.andengine.d.a.a.d.a(2.0f, 0.05f, 0.1f, false, CATEGORY_BIT, MASK_BITS, (short)0);
		// Only the base quad goes through the factory; the four struts are added below as extra
		// fixtures on the same body.
		body = org.andengine.d.a.a.d.a(world, this, VERTICES1, BodyType.StaticBody, bodyDef);
		
		PolygonShape shape = new PolygonShape();
		final Vector2[] VERTICES2 = {
			new Vector2(-0.39597f * sx, -0.47183f * sy),
			new Vector2(-0.27181f * sx,  0.11268f * sy),
			new Vector2(-0.27517f * sx,  0.21127f * sy)
		};
		shape.set(VERTICES2);
		// The first strut gets density 2.0 and the other three get 1.0.
		body.createFixture(shape, 2.0f);
		// createFixture copies the shape, so each shape can be disposed right after its fixture
		// exists.
		shape.dispose();
		
		PolygonShape shape2 = new PolygonShape();
		final Vector2[] VERTICES3 = {
			new Vector2( 0.00671f * sx, -0.46479f * sy),
			new Vector2( -0.13758f * sx,  0.20423f * sy),
			new Vector2( -0.15101f * sx,  0.13380f * sy)
		};
		shape2.set(VERTICES3);
		body.createFixture(shape2, 1.0f);
		shape2.dispose();
		
		PolygonShape shape3 = new PolygonShape();
		final Vector2[] VERTICES4 = {
			new Vector2( 0.06376f * sx, -0.45775f * sy),
			new Vector2( 0.19128f * sx,  0.10563f * sy),
			new Vector2( 0.19128f * sx,  0.21127f * sy)
		};
		shape3.set(VERTICES4);
		body.createFixture(shape3, 1.0f);
		shape3.dispose();
		
		PolygonShape shape4 = new PolygonShape();
		final Vector2[] VERTICES5 = {
			new Vector2( 0.45638f * sx, -0.47183f * sy),
			new Vector2( 0.31544f * sx,  0.23944f * sy),
			new Vector2( 0.30201f * sx,  0.16901f * sy)
		};
		shape4.set(VERTICES5);
		body.createFixture(shape4, 1.0f);
		shape4.dispose();
		
		// The wheel sprites sit 38 and 98 units from the cart's x, which puts them 60 units apart
		// at the same height.
		rearWheelSprite = new org.andengine.c.f.a_2(
				getX() + 38,
				getY() + 48,
				ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"),
				SceneManager.getInstance().getTextureManager());
		
		frontWheelSprite = new org.andengine.c.f.a_2(
				getX() + 98,
				getY() + 48,
				ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"),
				SceneManager.getInstance().getTextureManager());
			
		// Make the sprites too small so they don't kill each other
		rearWheelSprite.k(0.9f);
		frontWheelSprite.k(0.9f);
		
		// Create the respectives bodies
		rearWheel = org.andengine.d.a.a.d.b(world, rearWheelSprite, BodyType.StaticBody, wheelDef);
		frontWheel = org.andengine.d.a.a.d.b(world, frontWheelSprite, BodyType.StaticBody, wheelDef);
		
		// Restore proper size
		rearWheelSprite.k(1.0f);
		frontWheelSprite.k(1.0f);
	    
		{
			WheelJointDef jd = new WheelJointDef();
			// A dampingRatio of 1 makes the suspension spring critically damped at 4 Hz; the
			// anchor is the wheel's own centre.
			jd.initialize(body, frontWheel, frontWheel.getWorldCenter(), new Vector2(0.333f, 0.006f));
			jd.collideConnected = false;
			jd.dampingRatio = 1;
			jd.frequencyHz = 4;
			WheelJoint j = (WheelJoint)world.a(jd);
		}
		
		{
			WheelJointDef jd = new WheelJointDef();
			// This mirrors the front joint, with the axis x negated.
			jd.initialize(body, rearWheel, rearWheel.getWorldCenter(), new Vector2(-0.333f, 0.006f));
			jd.dampingRatio = 1;
			jd.collideConnected = false;
			jd.frequencyHz = 4;
			WheelJoint j = (WheelJoint)world.a(jd);
		}
		
		// Keep the wheels at a fixed distance from each other
		{
			DistanceJointDef jd = new DistanceJointDef();
			// The distance joint's length is fixed from the two wheel centres at this moment.
			jd.initialize(rearWheel, frontWheel, rearWheel.getWorldCenter(), frontWheel.getWorldCenter());
			DistanceJoint j = (DistanceJoint)world.a(jd);
		}
		
		frontConnector = new org.andengine.d.a.a.b(frontWheelSprite, frontWheel, true, true);
		rearConnector = new org.andengine.d.a.a.b(rearWheelSprite, rearWheel, true, true);
		
		// Register connectors/update handlers
		connector = new org.andengine.d.a.a.b(this, body);
		// All three bodies carry this cart as user data, so a contact with any of them reports the
		// cart.
		body.setUserData(this);
		frontWheel.setUserData(this);
		rearWheel.setUserData(this);
		world.a(frontConnector);
		world.a(rearConnector);
		world.a(connector);
		
		// Set the initial angle
		if(angle != 0) {
			// The angle is converted from degrees with 0.0175, close to pi/180; for example, 30
			// becomes 0.525 radians.
			body.setTransform(body.getWorldCenter(), angle * 0.0175f);
		}
	}
	
	public org.andengine.c.f.a_2 getFrontWheelSprite() {
		return frontWheelSprite;
	}
	
	public org.andengine.c.f.a_2 getRearWheelSprite() {
		return rearWheelSprite;
	}
	
	@Override
	protected void disableCollisions() {
		// The filter change is queued through world.a. Category 4 with mask 0x09 (bits 1 and 8)
		// drops bit 2 from the earlier mask, and it is applied to every fixture of the cart and
		// both wheels.
		world.a(new Runnable() {
			public void run() {
				final short CATEGORY_BIT = 4;
				final short MASK_BITS = (short)0x09;
				
				// Apply the new filter to every fixture of the cart
				Filter f = new Filter();
				f.categoryBits = CATEGORY_BIT;
				f.maskBits = MASK_BITS;
				
				for(int j = 0; j < body.getFixtureList().size; ++j) {
					body.getFixtureList().get(j).setFilterData(f);
				}
				
				for(int j = 0; j < frontWheel.getFixtureList().size; ++j) {
					frontWheel.getFixtureList().get(j).setFilterData(f);
				}
				
				for(int j = 0; j < rearWheel.getFixtureList().size; ++j) {
					rearWheel.getFixtureList().get(j).setFilterData(f);
				}
			}
		});
	}
	
	@Override
	public void restart() {
		// Both wheel connectors are removed before the superclass restart.
		world.b(frontConnector);
		world.b(rearConnector);
		super.restart();
	}
	
	@Override
	public void sleep() {
		// The three bodies are deactivated inside the queued Runnable, while both wheel sprites
		// and the cart are hidden immediately.
		world.a(new Runnable() {
			public void run() {
				frontWheel.setActive(false);
				rearWheel.setActive(false);
				frontWheel.setAwake(false);
				rearWheel.setAwake(false);
				body.setActive(false);
				body.setAwake(false);
			}
		});
		frontWheelSprite.d(false);
		rearWheelSprite.d(false);
		setVisible(false);
		
		frontWheelSprite.g(true);
		rearWheelSprite.g(true);
		setCollidable(true);
	}
	
	@Override
	public void wake() {
		// This reverses sleep, switching the cart body before the wheels.
		world.a(new Runnable() {
			public void run() {
				body.setAwake(true);
				body.setActive(true);
				frontWheel.setActive(true);
				rearWheel.setActive(true);
				frontWheel.setAwake(true);
				rearWheel.setAwake(true);
			}
		});
		frontWheelSprite.d(true);
		rearWheelSprite.d(true);
		setVisible(true);
		
		frontWheelSprite.g(false);
		rearWheelSprite.g(false);
		setCollidable(false);
	}
	
	@Override
	public void destroy() {
		// destroy sets the same flags as sleep and then goes through restart, which also
		// unregisters the wheel connectors.
		setCollidable(true);
		frontWheelSprite.g(true);
		rearWheelSprite.g(true);
		
		restart();
	}
	
	@Override
	public void a() {
		super.a();
		rearWheelSprite.S();
		frontWheelSprite.S();
		rearWheelSprite.a();
		frontWheelSprite.a();
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if(!launched) {
			float d = camera.d();
			// Launches once, 2000 units before the cart's x; e.g. at x = 3000 it fires once
			// camera.d() passes 1000.
			if(d > getX() - 2000) {
				launched = true;
				world.a(new Runnable() { 
					public void run() {
						body.setType(BodyType.DynamicBody);
						frontWheel.setType(BodyType.DynamicBody);
						rearWheel.setType(BodyType.DynamicBody);
					
						// A zero or negative launchForce gives no push; a positive one is applied
						// as -launchForce on x, so the cart is pushed toward negative x.
						if(launchForce > 0) {
							body.applyForceToCenter(-launchForce, 0.0f, true);
						}
					}
				});
			}
		}
	}
	
	@Override
	public void onStart() {
		// Strictly more than 1500 ms must pass, so contacts 1500 ms apart play only one sound.
		if(System.currentTimeMillis() - lastSoundTime > 1500) {
			lastSoundTime = System.currentTimeMillis();
			int i = random.nextInt(3);
			ResourceManager.getInstance().playSound(metalSounds[i]);
		}
	}
}
