/*
 * Models a driveable vehicle as three Box2D bodies (chassis and two wheels), each paired with a
 * sprite, plus its engine, bump, suspension, ram and boost sounds and an optional darkness and
 * flashlight overlay. The constructor loads sounds and picks a level-dependent x limit. The
 * protected setup steps depend on one another: applyTuning sets vehicleType, which the create
 * methods and initSprites read; the bodies and sprites must exist before createConnectors and
 * initSprites; the wheel joints must be set before driving or disable. The chassis sprite's
 * per-frame override ramps the shared motor speed from the accelerating and braking flags. start
 * runs a 0.25 s check that disables the car once its front-wheel angle budget is spent.
 */
package com.bellanor.runemover.vehicle;

import android.media.AudioTrack;
import android.os.Build;
import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.runemover.LevelData;
import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.core.physics.PhysicsWorld;

import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a.m;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.a_2;
import org.andengine.c.b_2;

/**
 * The Car class handles everything about the vehicle.
 */
public class Car extends a_2 {

	// ==========================================================
	// Singleton
	// ==========================================================

	private static Car instance = null;

	// ==========================================================
	// Base Objects
	// ==========================================================

	protected AudioTrack audioTrack;

	/**
	 * start registers all three sprite-body connectors with this world.
	 */
	protected PhysicsWorld physicsWorld;

	// Sprites
	public org.andengine.c.f.a_2 chassis;
	protected org.andengine.c.f.a_2 frontWheel;
	protected org.andengine.c.f.a_2 rearWheel;
	private org.andengine.c.f.a_2 driverSprite;

	// Bodies
	protected Body chassisBody;
	protected Body frontWheelBody;
	protected Body rearWheelBody;

	// Connectors
	protected org.andengine.d.a.a.b chassisConnector;
	protected org.andengine.d.a.a.b frontWheelConnector;
	protected org.andengine.d.a.a.b rearWheelConnector;

	// Joints
	protected WheelJointDef frontWheelJointDef;
	protected WheelJointDef rearWheelJointDef;
	protected WheelJoint frontWheelJoint;
	protected WheelJoint rearWheelJoint;

	// Car Stats
	protected FixtureDef wheelFixtureDef;
	/**
	 * Both wheels get coastDamping while accelerating or coasting and brakingDamping while
	 * braking, 40 times stronger.
	 */
	protected final float coastDamping = 0.5f;
	protected final float brakingDamping = 20f;

	/**
	 * applyTuning replaces this default with stat component 1, and disable sets it to 0.
	 */
	protected float maxMotorTorque = 6000f;
	/**
	 * Rate per second at which the chassis update raises or lowers motor speed. It comes from
	 * component 2, and disable sets it to minus a quarter of the current motor speed.
	 */
	private float motorAcceleration = 0f;

	/**
	 * updateSuspension plays a sound when either wheel joint's translation drops below this value.
	 */
	protected float suspensionLimit;

	protected float baseAngle = 0f; // starting value of relativeAngle
	/**
	 * The timer in start recomputes this every 0.25 s and disables the car once it reaches 0 or
	 * below. For example, baseAngle 40 and a front-wheel angle of 40.5 give -0.5.
	 */
	protected float relativeAngle = 0f; // baseAngle minus the front wheel's rotation
	/**
	 * Taken from stat component 5 and only read through getWheelFriction.
	 */
	private float wheelFriction = 0f;
	/**
	 * Set by disable. The timer in start also checks it, so a disable called from elsewhere leads
	 * to the same shutdown path.
	 */
	private boolean disabled;

	/**
	 * Created only together with darkness, so every flash method's darkness null check covers the
	 * flashlight too.
	 */
	private org.andengine.c.f.a_2 flashlight;
	private org.andengine.c.c.e darkness;

	/**
	 * Chassis x beyond which the chassis update raises linear damping to 1000. The constructor
	 * replaces this default per level.
	 */
	private float stopDampingX = 59400f;

	// ==========================================================
	// Constructors
	// ==========================================================

	public Car() {
		// Only records this as the current instance; the fields the other constructor fills keep
		// their defaults.
		instance = this;
	}

	public Car(final float pX, final float pY, final PhysicsWorld physics) {
		super(pX, pY);
		// When true, the API 18 engine paths fall back to ResourceManager instead of the
		// AudioTrack.
		soundDisabled = Preferences.getInstance().getBoolean("noSound");
		this.physicsWorld = physics;
		this.accelerating = false;
		this.disabled = false;
		// Example: level -1 gives 19600, level 11 gives 39400, level 5 gives 59400. Each branch
		// queries GameProgress again.
		if (GameProgress.getInstance().getLevel() < 0) {
			stopDampingX = 19600f;
		} else if (GameProgress.getInstance().getLevel() == 10) {
			stopDampingX = 29400f;
		} else if (GameProgress.getInstance().getLevel() == 11) {
			stopDampingX = 39400f;
		} else if (GameProgress.getInstance().getLevel() == 12) {
			stopDampingX = 49400f;
		} else {
			stopDampingX = 59400f;
		}

		// The sizes 9, 5 and 5 must match the loops below and the nextInt bounds in playBumpSound,
		// playSuspensionSound and playRamSound.
		bumpSounds = new org.andengine.a.c.a_2[9];
		suspensionSounds = new org.andengine.a.c.a_2[5];
		ramSounds = new org.andengine.a.c.a_2[5];
		engineAudible = false;

		for (int i = 0; i < 9; i++) {
			bumpSounds[i] = ResourceManager.getInstance().getSound("sfx/game/bump" + i + ".mp3");
		}

		for (int i = 0; i < 5; i++) {
			suspensionSounds[i] = ResourceManager.getInstance().getSound("sfx/game/suspension" + i + ".mp3");
			suspensionSounds[i].a(0.6f);
		}

		for (int i = 0; i < 5; i++) {
			ramSounds[i] = ResourceManager.getInstance().getSound("sfx/game/ram" + i + ".mp3");
		}

		screechSound = ResourceManager.getInstance().getSound("sfx/game/earcing.mp3");
		boostSound = ResourceManager.getInstance().getSound("sfx/game/boost.mp3");

		// A last-play time of 0 means the first bump or ram sound passes its 1000 ms throttle at
		// once.
		random = new Random();
		lastBumpTime = 0;
		lastRamTime = 0;
		// The field is static, so getInstance returns the most recently constructed Car.
		instance = this;
	}

	/**
	 * Returns null until a Car has been constructed.
	 */
	public static Car getInstance() {
		return instance;
	}

	/**
	 * Requires chassis, both wheel sprites and all three bodies to exist already; x and y are
	 * passed only to the driver sprite.
	 */
	protected void initSprites(float x, float y) {
		this.driverSprite = new org.andengine.c.f.a_2(0f, 0f, ResourceManager.getInstance().getRegion("GAME_GUY"), SceneManager
				.getInstance().getTextureManager());
		this.driverSprite.b(x, y);

		// The overlay is built only when the coin count is exactly 1. Otherwise darkness and
		// flashlight stay null and the flash methods do nothing.
		if (GameProgress.getInstance().getCoins() == 1) {
			darkness = new org.andengine.c.c.e(-2048f, -1200f, 5120f, 2400f,
					SceneManager.getInstance().getTextureManager());
			darkness.a(org.andengine.e.d.a.b_3);
			darkness.b(0.8f);
			darkness.e(-3);

			flashlight = new org.andengine.c.f.a_2(0f, 0f, ResourceManager.getInstance().getRegion("GAME_FLASHLIGHT"), SceneManager
					.getInstance().getTextureManager());
			flashlight.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			flashlight.b(0f);
			flashlight.e(-2);
			flashlight.l(0f);

			// vehicleType must already be set by applyTuning. Type 6 passes fixed 216 and 90; the
			// others derive values from the chassis, so n() 300 and o() 150 give 200 and 100.
			if (this.vehicleType == 6) {
				this.flashlight.b(216.0f, 90.0f);
			} else {
				this.flashlight.b(chassis.n() - 100, chassis.o() * 2 / 3);
			}

			flashlight.k(0f);

			this.chassis.a(this.darkness);
			this.chassis.a(this.flashlight);
		}

		this.chassis.a(this.driverSprite);
		this.driverSprite.e(-1);
		this.chassis.U();
		this.a(this.chassis);

		this.a(this.frontWheel);

		this.a(this.rearWheel);

		// Bullet mode enables Box2D continuous collision for each body, so fast bodies are checked
		// against terrain between steps.
		chassisBody.setBullet(true);
		frontWheelBody.setBullet(true);
		rearWheelBody.setBullet(true);

		// Baseline chassis damping; the chassis update raises it to 1000 past stopDampingX.
		chassisBody.setLinearDamping(.2f);

		// All three bodies carry this Car as user data, so a contact on any of them leads back to
		// the same vehicle.
		chassisBody.setUserData(this);
		frontWheelBody.setUserData(this);
		rearWheelBody.setUserData(this);
	}

	/**
	 * Delegates to the chassis sprite, as A_ and B do, so the car reports the chassis's values
	 * rather than its own.
	 */
	@Override
	public float B_() {
		return this.chassis.B_();
	}

	/**
	 * Creates a chassis for the car.
	 * 
	 * @param x
	 *            the starting coordinate of the car
	 * @param y
	 *            the starting coordinate of the car
	 * @param textureRegion
	 *            the texture of the car
	 */
	protected void createChassis(final float x, final float y, final org.andengine.opengl.c.d.b textureRegion) {
		// Create car body
		this.chassis = new org.andengine.c.f.a_2(x, y, textureRegion, SceneManager.getInstance().getTextureManager(),
				org.andengine.opengl.b.d.a()) {
			// Runs the motor ramp each update. Accelerating moves toward maxMotorSpeed in steps
			// scaled by (1 - speed/max) and clamps to [0, max]. Braking subtracts
			// motorAcceleration per second, and coasting subtracts half as much; both floor at 0.
			// Example: acceleration 100, 0.02 s and max 50 give 0 -> 2 from rest and 25 -> 26 at
			// half speed. maxMotorSpeed must be nonzero before accelerating, since it is a
			// divisor.
			@Override
			protected void a(float pSecondsElapsed) {
				super.a(pSecondsElapsed);

				if (accelerating && frontWheelJoint != null) {
					motorSpeed = frontWheelJoint.getMotorSpeed();
					currentMotorSpeed = motorSpeed + motorAcceleration * pSecondsElapsed
							* (1 - motorSpeed / maxMotorSpeed);

					if (currentMotorSpeed > maxMotorSpeed) {
						currentMotorSpeed = maxMotorSpeed;
					} else if (currentMotorSpeed < 0) {
						currentMotorSpeed = 0;
					}
				} else if (braking && frontWheelJoint != null) {
					motorSpeed = frontWheelJoint.getMotorSpeed();
					currentMotorSpeed = motorSpeed - motorAcceleration * pSecondsElapsed;

					if (currentMotorSpeed < 0) {
						currentMotorSpeed = 0;
					}
				} else {
					motorSpeed = frontWheelJoint.getMotorSpeed();
					currentMotorSpeed = motorSpeed - motorAcceleration * pSecondsElapsed / 2;

					if (currentMotorSpeed < 0) {
						currentMotorSpeed = 0;
					}
				}

				// Both joints always receive the same speed, and are written only when it changed,
				// so a car resting at 0 makes no joint calls.
				if (currentMotorSpeed != motorSpeed) {
					frontWheelJoint.setMotorSpeed(currentMotorSpeed);
					rearWheelJoint.setMotorSpeed(currentMotorSpeed);
				}

				// Each wheel body's angle is scaled by 28.6 for its sprite; 0.5 rad gives 14.3.
				frontWheel.h(frontWheelBody.getAngle() * 28.6f);
				rearWheel.h(rearWheelBody.getAngle() * 28.6f);

				// Nothing shown here lowers this damping again once it is set.
				if (A_() > stopDampingX) {
					chassisBody.setLinearDamping(1000);
				}

				if (darkness != null && !darkness.G()) {
					darkness.h(-chassis.B());
				}
			}
		};

		// Indexes LevelData.levelDifficulty by vehicleType, so applyTuning must have run first and
		// the type must be within that array.
		chassis.k(LevelData.levelDifficulty [vehicleType]);
	}

	/**
	 * Sums one stat per part from statTable[vehicle][tier][part][component]. Parts 0 to 4 use the
	 * engine, transmission, tires, fuel and battery tiers from ProgressData. Every call also
	 * overwrites vehicleType from ProgressData, even when worst is true.
	 */
	private float tuningValue(int component, boolean worst) {
		vehicleType = ProgressData.getInstance().getVehicle();
		int engineTier = ProgressData.getInstance().getEngine();
		int transmissionTier = ProgressData.getInstance().getTransmission();
		int tiresTier = ProgressData.getInstance().getTires();
		int fuelTier = ProgressData.getInstance().getFuel();
		int batteryTier = ProgressData.getInstance().getBattery();

		// worst selects fixed entries for vehicle 1: tier 2 for parts 0 to 2 and tier 9 for part
		// 3, with no part 4 term.
		return worst ? BalanceTables.statTable [1] [2] [0] [component] + BalanceTables.statTable [1] [2] [1] [component]
				+ BalanceTables.statTable [1] [2] [2] [component] + BalanceTables.statTable [1] [9] [3] [component]
				: BalanceTables.statTable [vehicleType] [engineTier] [0] [component] + BalanceTables.statTable [vehicleType] [transmissionTier] [1] [component]
						+ BalanceTables.statTable [vehicleType] [tiresTier] [2] [component] + BalanceTables.statTable [vehicleType] [fuelTier] [3] [component]
						+ BalanceTables.statTable [vehicleType] [batteryTier] [4] [component];
	}

	/**
	 * isTutorial switches every stat to the fixed worst sums from tuningValue. Component 3 goes to
	 * the wheel fixture definition.
	 */
	protected void applyTuning(boolean isTutorial) {
		// Setup chassis hitbox
		wheelFixtureDef = org.andengine.d.a.a.d.a(2f, 0.05f,
				tuningValue(3, isTutorial), false, (short) 2, (short) 11, (short) 0);

		// Component mapping: 0 is max motor speed, 1 is torque, 2 is acceleration, 4 is the angle
		// budget and 5 is wheel friction.
		this.maxMotorSpeed = tuningValue(0, isTutorial);
		this.maxMotorTorque = tuningValue(1, isTutorial);
		this.motorAcceleration = tuningValue(2, isTutorial);
		this.relativeAngle = tuningValue(4, isTutorial);
		this.wheelFriction = tuningValue(5, isTutorial);
		// Copying the budget into baseAngle starts relativeAngle full; changing it later leaves
		// the original budget in baseAngle.
		this.baseAngle = this.relativeAngle;
	}

	/**
	 * Read-only access to the tuned component 5.
	 */
	public float getWheelFriction() {
		return wheelFriction;
	}

	/**
	 * Creates a front wheel for the car.
	 * 
	 * @param x
	 *            the centre coordinate of the wheel
	 * @param y
	 *            the centre coordinate of the wheel
	 * @param textureRegion
	 *            the texture of the wheel
	 */
	protected void createFrontWheel(final float x, final float y, final org.andengine.opengl.c.d.b textureRegion, boolean bouncy) {
		// Subtracts half of the region's b() and c() from the given centre. A centre of 100, 80
		// with 40 and 40 gives 80, 60.
		frontWheel = new org.andengine.c.f.a_2(x - textureRegion.b() / 2.0f, y - textureRegion.c() / 2.0f,
				textureRegion, SceneManager.getInstance().getTextureManager(), org.andengine.opengl.b.d.a());

		frontWheel.k(LevelData.levelDifficulty [vehicleType]);
	}

	/**
	 * Creates a rear wheel for the car.
	 * 
	 * @param x
	 *            the centre coordinate of the wheel
	 * @param y
	 *            the centre coordinate of the wheel
	 * @param textureRegion
	 *            the texture of the wheel
	 */
	protected void createRearWheel(final float x, final float y, final org.andengine.opengl.c.d.b textureRegion, boolean bouncy) {
		rearWheel = new org.andengine.c.f.a_2(x - textureRegion.b() / 2.0f, y - textureRegion.c() / 2.0f,
				textureRegion, SceneManager.getInstance().getTextureManager(), org.andengine.opengl.b.d.a());

		rearWheel.k(LevelData.levelDifficulty [vehicleType]);
	}

	/**
	 * Needs the three sprites and bodies already built; the connectors are registered only later,
	 * in start.
	 */
	protected void createConnectors() {
		chassisBody.setBullet(true);

		// Create sprite connectors
		chassisConnector = new org.andengine.d.a.a.b(chassis, chassisBody, true, true);
		frontWheelConnector = new org.andengine.d.a.a.b(frontWheel, frontWheelBody, true, true);
		rearWheelConnector = new org.andengine.d.a.a.b(rearWheel, rearWheelBody, true, true);
	}

	/**
	 * Registers the connectors and starts the periodic check that disables the car.
	 */
	public void start() {
		// Add the connectors
		physicsWorld.addConnector(chassisConnector);
		physicsWorld.addConnector(frontWheelConnector);
		physicsWorld.addConnector(rearWheelConnector);

		// Every 0.25 s: disable the car once the front wheel has used up baseAngle,
		// the chassis has passed 58400, or it was already disabled
		a(new org.andengine.b.b.c.b(0.25f, true, new org.andengine.b.b.c.a() {

			@Override
			public void a(org.andengine.b.b.c.b pTimerModifier) {
				// tick runs before the check on every pass, so an override can adjust state first.
				// Example: baseAngle 40 and angle 40.5 make relativeAngle -0.5, which triggers
				// disable.
				relativeAngle = baseAngle - frontWheelBody.getAngle();
				Car.this.tick();
				// The fixed 58400 limit is separate from stopDampingX. On level -1, damping rises
				// at 19600 while this check fires only at 58400.
				if (relativeAngle <= 0 || Car.this.A_() > 58400 || disabled) {
					Car.this.b(pTimerModifier);
					Car.this.disable();
				}
			}
		}));
	}

	/**
	 * Requires both joints and each wheel body's first fixture. A later accelerate re-enables the
	 * motors and resets damping but leaves the zero torque set here.
	 */
	public void disable() {
		disabled = true;
		// Example: a current motor speed of 40 gives -10 here and angular damping of 10 on both
		// wheels.
		motorAcceleration = -currentMotorSpeed / 4;
		accelerating = false;
		rearWheelBody.setAngularDamping(currentMotorSpeed / 4);
		frontWheelBody.setAngularDamping(currentMotorSpeed / 4);

		maxMotorTorque = 0;

		frontWheelJoint.setMaxMotorTorque(0f);
		rearWheelJoint.setMaxMotorTorque(0f);

		frontWheelBody.getFixtureList().get(0).setFriction(10f);
		rearWheelBody.getFixtureList().get(0).setFriction(10f);
	}

	/**
	 * Get relative angle.
	 * 
	 * @return base angle minus the front wheel's current angle
	 */
	public float getRelativeAngle() {
		return this.relativeAngle;
	}

	// ==========================================================
	// Driving
	// ==========================================================

	private float currentMotorSpeed;
	/**
	 * Scratch values for the chassis update; disable also reads currentMotorSpeed.
	 */
	private float motorSpeed;

	public boolean accelerating;
	public boolean braking;
	protected boolean engaged = false;

	/**
	 * Stays 0 until applyTuning sets it from component 0.
	 */
	protected float maxMotorSpeed = 0f;

	/**
	 * Accelerate the car.
	 */
	public void accelerate(boolean forward) {
		// Switches both motors on and resets to coast damping. The actual speed increase comes
		// from the chassis update while accelerating is true.
		engaged = true;
		rearWheelJoint.enableMotor(true);
		frontWheelJoint.enableMotor(true);

		rearWheelBody.setAngularDamping(coastDamping);
		frontWheelBody.setAngularDamping(coastDamping);

		this.accelerating = true;
		this.braking = false;
	}

	/**
	 * Brake the car.
	 */
	public void brake(boolean forward) {
		// Only the rear motor is switched off. The front joint stays enabled, and the chassis
		// update lowers both joints' speed while braking is set.
		rearWheelBody.setAngularDamping(brakingDamping);
		frontWheelBody.setAngularDamping(brakingDamping);

		this.accelerating = false;
		this.braking = true;
		rearWheelJoint.enableMotor(false);
	}

	/**
	 * Leaves the motors as they are; the chassis update then lowers speed at half the braking
	 * rate.
	 */
	public void coast() {
		braking = false;
		accelerating = false;
		rearWheelBody.setAngularDamping(coastDamping);
		frontWheelBody.setAngularDamping(coastDamping);
	}

	/**
	 * The x impulse is the current x velocity times friction, so only a negative friction opposes
	 * motion. Velocity 10 and friction -0.3 give -3. The ram sound is throttled separately.
	 */
	public void slowDown(float friction) {
		playRamSound();
		chassisBody.applyLinearImpulse(chassisBody.getLinearVelocity().x * friction, 0f, chassisBody.getWorldCenter().x,
				chassisBody.getWorldCenter().y, true);
	}

	public Vector2 getVelocity() {
		return chassisBody.getLinearVelocity();
	}

	// ==========================================================
	// Getters
	// ==========================================================
	@Override
	public float A_() {
		return this.chassis.A_();
	}

	public float getTopY() {
		// Equals A_() plus the average of n() and p(). With n 200 and p 100, this gives A_() +
		// 150.
		return this.chassis.A_() + this.chassis.n() - (this.chassis.n() - this.chassis.p()) / 2;
	}

	public float getVelocityX() {
		return this.chassisBody.getLinearVelocity().x;
	}

	public int getVehicleType() {
		return this.vehicleType;
	}

	/**
	 * Empty hook invoked by the timer in start every 0.25 s before the disable check.
	 */
	public void tick() {

	}

	// ==========================================================
	// Sounds
	// ==========================================================

	protected boolean engineAudible;
	/**
	 * engineAudible is set true by startEngine's delayed callback and false by finish. pauseEngine
	 * and resumeEngine act only while it is true.
	 */
	protected boolean soundDisabled;

	protected org.andengine.a.c.a_2 startSound;
	protected org.andengine.a.c.a_2 engineSound;
	protected org.andengine.a.c.a_2 endSound;

	private org.andengine.a.c.a_2[] bumpSounds;
	private org.andengine.a.c.a_2[] suspensionSounds;
	private org.andengine.a.c.a_2[] ramSounds;
	private org.andengine.a.c.a_2 screechSound;
	private org.andengine.a.c.a_2 boostSound;

	protected int vehicleType;

	private Random random;
	private long lastBumpTime;
	private long lastSuspensionSoundTime;
	private long lastRamTime;

	public void pauseEngine() {
		if (engineAudible) {
			// On API 18 with sound on, the engine plays through the AudioTrack; otherwise it plays
			// through ResourceManager. AudioTrack exceptions are printed and swallowed.
			if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				try {
					audioTrack.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ResourceManager.getInstance().stopSound(this.engineSound);
			}
		}
	}

	public void stopEngine() {
		// Unlike pauseEngine and resumeEngine, stopping does not check engineAudible.
		if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			try {
				audioTrack.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ResourceManager.getInstance().stopSound(this.engineSound);
		}
	}

	public void resumeEngine() {
		if (this.engineAudible) {
			if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
				try {
					audioTrack.play();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ResourceManager.getInstance().playSound(this.engineSound);
			}
		}
	}

	public void finish() {
		// Pausing before clearing engineAudible matters, because pauseEngine does nothing once the
		// flag is false, and later resumeEngine calls then stay silent.
		pauseEngine();
		engineAudible = false;
		ResourceManager.getInstance().playSound(this.endSound);
	}

	public void startEngine() {
		ResourceManager.getInstance().playSound(this.startSound);

		// The engine sound starts in callback a of the 1.5 s modifier attached to the car, which
		// is also where engineAudible becomes true.
		a(new org.andengine.c.a.c(1.5f, new org.andengine.c.a.h.a() {

			@Override
			public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
				if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
					try {
						audioTrack.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ResourceManager.getInstance().playSound(engineSound);
				}
				engineAudible = true;
			}

			@Override
			public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

			}

		}));
	}

	public void playBumpSound() {
		// Throttles bump sounds to one per second and picks one of the 9 variants at random.
		if ((System.currentTimeMillis() - lastBumpTime) > 1000) {
			lastBumpTime = System.currentTimeMillis();
			int i = random.nextInt(9);
			ResourceManager.getInstance().playSound(bumpSounds[i]);
		}
	}

	private void playBumpOnCompress(float jointTranslation) {
		// Only compression deeper than -0.2 adds a bump: -0.25 plays one, -0.1 does not.
		if ((jointTranslation) < -0.2f) {
			playBumpSound();
		}
	}

	public void updateSuspension() {
		// The front wheel is checked first, and the rear only when the front did not trigger. Both
		// share one 200 ms timestamp, so at most one suspension sound plays per 200 ms across the
		// two wheels.
		if ((frontWheelJoint.getJointTranslation()) < suspensionLimit
				&& (System.currentTimeMillis() - lastSuspensionSoundTime) > 200f) {
			lastSuspensionSoundTime = System.currentTimeMillis();
			playSuspensionSound();
			playBumpOnCompress(frontWheelJoint.getJointTranslation());
		} else if ((rearWheelJoint.getJointTranslation()) < suspensionLimit
				&& (System.currentTimeMillis() - lastSuspensionSoundTime) > 200f) {
			lastSuspensionSoundTime = System.currentTimeMillis();
			playSuspensionSound();
			playBumpOnCompress(rearWheelJoint.getJointTranslation());
		}
	}

	private void playSuspensionSound() {
		int i = random.nextInt(5);
		ResourceManager.getInstance().playSound(suspensionSounds[i]);
	}

	@Override
	public void a() {
		// Teardown: releases the AudioTrack on API 18, handles every sprite with the chassis last,
		// stops the engine sound, then releases the engine file.
		if (Build.VERSION.SDK_INT == 18 && !soundDisabled) {
			try {
				audioTrack.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		driverSprite.S();
		driverSprite.a();
		frontWheel.S();
		frontWheel.a();
		rearWheel.S();
		rearWheel.a();
		if (darkness != null) {
			darkness.S();
			darkness.a();
		}
		if (flashlight != null) {
			flashlight.S();
			flashlight.a();
		}
		chassis.S();
		chassis.a();

		if (engineSound != null) {
			ResourceManager.getInstance().stopSound(this.engineSound);
		}

		// The file name is built from ProgressData's current vehicle, not the vehicleType field.
		int myVehicle = ProgressData.getInstance().getVehicle();
		ResourceManager.getInstance().releaseSound("sfx/game/car" + myVehicle + "_engine01_idle.ogg");
		super.a();
	}

	/**
	 * Runs only when the overlay exists. The flashlight moves between 0 and 0.5 and the darkness
	 * between 0 and 0.8. The screech plays from callback b of the inner flashlight modifier, and
	 * the repeated part is given a count of 2.
	 */
	public void playFlashWithSound() {
		if (darkness != null) {
			flashlight.g(false);
			flashlight.d(true);
			flashlight.a(new r(new org.andengine.c.a.a(0.05f, 0f, 0.5f), new org.andengine.c.a.c(0.3f), new org.andengine.c.a.i(
					new r(new org.andengine.c.a.a(0.05f, 0f, 0.5f, new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							ResourceManager.getInstance().playSound(screechSound);
						}
					}), new org.andengine.c.a.c(0.1f), new org.andengine.c.a.a(0.05f, 0.5f, 0f), new org.andengine.c.a.c(0.1f)), 2,
					new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							// Resets the flashlight to 0 and reverses the d and g flags set before
							// the sequence started.
							flashlight.b(0f);
							flashlight.d(false);
							flashlight.g(true);
						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}
					})));

			darkness.d(true);
			darkness.g(false);
			darkness.a(new r(new org.andengine.c.a.a(0.05f, 0f, 0.8f),
					new org.andengine.c.a.c(0.3f), new org.andengine.c.a.i(new r(new org.andengine.c.a.a(0.05f, 0.8f, 0f),
							new org.andengine.c.a.c(0.1f), new org.andengine.c.a.a(0.05f, 0f, 0.8f), new org.andengine.c.a.c(0.1f)), 2,
							new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							darkness.b(0f);
							darkness.d(false);
							darkness.g(true);
						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}
					})));
		}
	}

	/**
	 * Differs from playFlashWithSound in its 0.2 s first delay and in having no counted repeat
	 * around the flashlight steps. Its reset hangs on the final 0.1 s step, while the darkness
	 * sequence is the same.
	 */
	public void playFlashWithSoundAlt() {
		if (darkness != null) {
			flashlight.g(false);
			flashlight.d(true);
			flashlight.a(new r(new org.andengine.c.a.a(0.05f, 0f, 0.5f), new org.andengine.c.a.c(0.2f), new r(
					new org.andengine.c.a.a(0.05f, 0f, 0.5f, new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							ResourceManager.getInstance().playSound(screechSound);
						}
					}), new org.andengine.c.a.c(0.1f), new
					org.andengine.c.a.a(0.05f, 0.5f, 0f), new org.andengine.c.a.c(0.1f,
							new org.andengine.c.a.h.a() {

								@Override
								public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
									flashlight.b(0f);
									flashlight.d(false);
									flashlight.g(true);
								}

								@Override
								public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

								}
							}))));

			darkness.d(true);
			darkness.g(false);
			darkness.a(new r(new org.andengine.c.a.a(0.05f, 0f, 0.8f),
					new org.andengine.c.a.c(0.3f), new org.andengine.c.a.i(new r(new org.andengine.c.a.a(0.05f, 0.8f, 0f),
							new org.andengine.c.a.c(0.1f), new org.andengine.c.a.a(0.05f, 0f, 0.8f), new org.andengine.c.a.c(0.1f)), 2,
							new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							darkness.b(0f);
							darkness.d(false);
							darkness.g(true);
						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}
					})));
		}
	}

	/**
	 * Same flashlight sequence as playFlashWithSoundAlt's 0.2 s start, repeated twice. The
	 * darkness listener restores 0.8 instead of clearing it, and does not reverse the d and g
	 * flags.
	 */
	public void playFlashFade() {
		if (darkness != null) {
			flashlight.g(false);
			flashlight.d(true);
			flashlight.a(new r(new org.andengine.c.a.a(0.05f, 0f, 0.5f), new org.andengine.c.a.c(0.2f),
					new org.andengine.c.a.i(new r(new org.andengine.c.a.a(0.05f, 0f, 0.5f, new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							ResourceManager.getInstance().playSound(screechSound);
						}
					}), new org.andengine.c.a.c(0.1f), new org.andengine.c.a.a(0.05f, 0.5f, 0f), new org.andengine.c.a.c(0.1f)), 2,
					new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							flashlight.b(0f);
							flashlight.d(false);
							flashlight.g(true);
						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}
					})));

			darkness.d(true);
			darkness.g(false);
			darkness.a(new r(new org.andengine.c.a.a(0.05f, 0f, 0.8f),
					new org.andengine.c.a.c(0.2f), new org.andengine.c.a.i(new r(new org.andengine.c.a.a(0.05f, 0.8f, 0f),
							new org.andengine.c.a.c(0.1f), new org.andengine.c.a.a(0.05f, 0f, 0.8f), new org.andengine.c.a.c(0.1f)), 2,
							new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							darkness.b(0.8f);
						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}
					})));
		}
	}

	/**
	 * Sets no d or g flags beforehand; the modifiers are registered from a Runnable passed to the
	 * activity's a.
	 */
	public void playFlashOnGlThread() {
		if (darkness != null) {
			SceneManager.getInstance().getActivity().a(new Runnable() {

				@Override
				public void run() {
					flashlight.a(new r(new m(new org.andengine.c.a.a(1f, 0f, 0.5f), new q(0.3f, 0f, 8f)), new org.andengine.c.a.a(
							1f, 0.5f, 0f, new org.andengine.c.a.h.a() {

								@Override
								public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
									flashlight.d(false);
									flashlight.g(true);
								}

								@Override
								public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

								}
							})));

					// Takes darkness from 0.8 to 0 over 2 s, then resets it and reverses its
					// flags.
					darkness.a(new org.andengine.c.a.a(2f, 0.8f, 0f, new org.andengine.c.a.h.a() {

						@Override
						public void a(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {
							darkness.b(0f);
							darkness.d(false);
							darkness.g(true);
						}

						@Override
						public void b(org.andengine.e.h.g<b_2> pEntityModifier, b_2 pItem) {

						}
					}, org.andengine.e.h.a.c.a()));
				}
			});
		}
	}

	@Override
	public float B() {
		return this.chassis.B();
	}

	private void playRamSound() {
		// Keeps its own timestamp, so ram and bump throttles do not block each other.
		if ((System.currentTimeMillis() - lastRamTime) > 1000) {
			lastRamTime = System.currentTimeMillis();
			int i = random.nextInt(5);
			ResourceManager.getInstance().playSound(ramSounds[i]);
		}
	}

	public void boost() {
		ResourceManager.getInstance().playSound(this.boostSound);
		final float angle = chassisBody.getAngle();
		// Pushes 900 along the chassis heading: angle 0 gives (900, 0) and angle pi/2 gives (0,
		// 900). In Box2D a force lasts only for the next step.
		chassisBody.applyForceToCenter(900.0f * FloatMath.cos(angle),
				900.0f * FloatMath.sin(angle), true);
	}
}
