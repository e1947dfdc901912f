package com.bellanor.runemover.objects;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.a.c.a_2;
import org.andengine.c.b_2;

/**
 * Trap that swings a fist out once the camera passes it
 * and lets it fall when the camera is far enough ahead.
 */
public class Fist extends PhysicsObject {

	private Body wristBody;
	private float startX2, startY;
	private boolean triggered, scored;
	private boolean paused = false;
	private boolean released = false;
	private org.andengine.b.a.c camera;
	private a_2 breakSound;

	private org.andengine.c.a.h.a contactListener;
	private org.andengine.c.f.a_2 lightSprite;
	private org.andengine.c.f.a_2 elbowSprite;

	/**
	 * Create a new fist at the given position x-y
	 * oriented at the given angle.
	 * 
	 * @param pX x position.
	 * @param pY y position.
	 * @param pWidth not used.
	 * @param pAngle oriented at the given angle.
	 */
	public Fist(float pX, float pY, float pWidth, float pAngle) {
		// The third argument is always -4; pWidth is ignored.
		super(pX, pY, -4, pAngle, ResourceManager.getInstance().getRegion("GAME_FIST"));
		
		e(false);
		
		// Camera positions are compared with this trap's x every update to trigger and release it.
		this.camera = SceneManager.getInstance().getActivity().getCamera();
		this.scored = false;
		this.breakSound = ResourceManager.getInstance().getSound("sfx/game/break.mp3");
		
		// The bodies stay inactive from deactivate() until this callback queues the Runnable that
		// wakes them.
		this.contactListener = new org.andengine.c.a.h.a() {

			@Override
			public void a(org.andengine.e.h.g<b_2> pEntityModifier,
					b_2 pItem) {
				// Re-activate physics
				world.a(new Runnable() {

					@Override
					public void run() {
						elbowSprite.d(true);
						body.setActive(true);
						wristBody.setActive(true);
						body.setAwake(true);
						wristBody.setAwake(true);
					}
					
				});
			}

			@Override
			public void b(org.andengine.e.h.g<b_2> pEntityModifier,
					b_2 pItem) {
			}
			
		};

		lightSprite = new org.andengine.c.f.a_2(
				A_() - 11, B_() - 17, 
				ResourceManager.getInstance().getRegion("GAME_LIGHT"),
				SceneManager.getInstance().getTextureManager());
		lightSprite.m(lightSprite.o());
		lightSprite.j(0);
		lightSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		lightSprite.h(B());
		lightSprite.d(false);
		
		elbowSprite = new org.andengine.c.f.a_2(
				A_() + 17, B_() + 51,
				ResourceManager.getInstance().getRegion("GAME_ELBOW"),
				SceneManager.getInstance().getTextureManager());
		elbowSprite.d(false);
		elbowSprite.h(B());
		
	}

	/**
	 * Move the elbow by the given offset.
	 */
	public void moveElbow(float pX, float pY) {
		elbowSprite.b(elbowSprite.A_() + pX, elbowSprite.B_() + pY);
	}

	/**
	 * Create a chain-like structure with two physics bodies
	 * attached by a revolute (hinge) joint with limits.
	 */
	@Override
	protected void createBody(float pPixelToMeter) {
		
		// The wrist and hand bodies share this fixture definition.
		FixtureDef bodyDef = org.andengine.d.a.a.d.a(1.5f, 0.1f, 0.7f);

		// Create the wrist body
		org.andengine.c.c.e wristRect = new org.andengine.c.c.e(
				A_() + 10, B_() + 68, 
				30, 13, 
				SceneManager.getInstance().getTextureManager());
		wristBody = org.andengine.d.a.a.d.a(this.world, wristRect, BodyDef.BodyType.StaticBody, bodyDef);

		// The hand body below is built while d(0.4f, 0.7f) is in effect, and k(1) after it
		// restores the entity. Keep these three steps in this order.
		d(0.4f, 0.7f);
		
		// Then create the hand body
		this.body = org.andengine.d.a.a.d.a(this.world, this, BodyDef.BodyType.StaticBody, bodyDef);
		this.body.setUserData(this);
		
		// Reset the scale
		k(1);
		
		super.createBody(pPixelToMeter);

		// The angle is in degrees; 0.0175 is about pi/180, so 90 gives 1.575 rad. The wrist turns
		// about its own world center.
		if (this.angle != 0) {
			wristBody.setTransform(wristBody.getWorldCenter(), this.angle * 0.0175f);
		}

		wristBody.setUserData(this);
		// Ties the wrist rectangle to the wrist body so the rectangle follows it.
		this.world.a(new org.andengine.d.a.a.b(wristRect, wristBody));

		RevoluteJointDef revJointDef = new RevoluteJointDef();
		revJointDef.enableLimit = true;
		revJointDef.collideConnected = false;
		// The hinge can open from 0 up to 160 degrees relative to the pose at creation. The two
		// jointed bodies never collide with each other.
		revJointDef.lowerAngle = 0;
		// 160 degrees
		revJointDef.upperAngle = 2.7925267f;
		// The anchor sits at (0.12, 0.15) m in the wrist's local frame.
		revJointDef.initialize(wristBody, this.body, wristBody.getWorldPoint(new Vector2(0.12f, 0.15f)));
		this.world.a(revJointDef);

		// Must run last so the recorded start position is the final placement after
		// super.createBody().
		deactivate();
	}
	
	/**
	 * Disable both bodies, remember the start position
	 * and hide the fist.
	 */
	private void deactivate() {
		this.body.setActive(false);
		wristBody.setActive(false);
		wristBody.setAwake(false);
		this.body.setAwake(false);

		startX2 = A_();
		startY = B_();
		d(false);
	}

	public void launch() {
		
		/* Flash the light */
		lightSprite.d(true);
		lightSprite.a(
				new org.andengine.c.a.m(new org.andengine.c.a.a(0.3f, 1, 0.5f), new org.andengine.c.a.q(0.3f, 1, 2, 0, 2)));
		// The start offset follows the hand body's angle. At angle 0 this is (startX2 + 90,
		// startY). The move below brings it back over 0.5 s.
		b(startX2 + 90 * FloatMath.cos(this.body.getAngle()), 
				startY + 156 * FloatMath.sin(this.body.getAngle()));
		
		// Show the hand
		elbowSprite.h(B());
		d(true);
		
		// Move the hand back to its start position
		a(new org.andengine.c.a.j(0.5f, A_(), 
				startX2, B_(), startY, contactListener,
				org.andengine.e.h.a.a.a()));
	}

	/**
	 * @return the lightSprite
	 */
	public org.andengine.c.f.a_2 getLightSprite() {
		return lightSprite;
	}

	/**
	 * @return the elbowSprite
	 */
	public org.andengine.c.f.a_2 getElbowSprite() {
		return elbowSprite;
	}
	
	@Override
	public boolean a(org.andengine.b.a.b camera) {
		// The trap is never culled
		return false;
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		// Each step happens at most once. Trigger happens when the camera x passes A_(). Release
		// happens only after trigger, once the camera x passes A_() + 300. The else-if stops both
		// from happening in the same frame.
		float cameraRightX = this.camera.d();
		if (triggered && !released && cameraRightX > A_() + 300) {
			released = true;
			this.world.a(new Runnable() {
				@Override
				public void run() {
					/* Let the fist fall */
					body.setType(BodyDef.BodyType.DynamicBody);
					lightSprite.a(new org.andengine.c.a.r(
							new org.andengine.c.a.c(0.2f),
							new org.andengine.c.a.m(new org.andengine.c.a.a(0.5f, 0.5f, 0), new org.andengine.c.a.q(0.5f, 2, 1, 2, 0))));
				}
			});
		} else if (!triggered && cameraRightX > A_()) {
			triggered = true;
			this.world.a(new Runnable() {
				@Override
				public void run() {
					launch();
				}
			});
		}
	}
	
	@Override
	public void onStart() {

		// Only the first onStart counts toward achievements and plays the sound.
		if (!scored) {
			scored = true;

			Achievements.getInstance().unlock(5);
			
			// Needs a count of 3 or more.
			if (Achievements.getInstance().backToTheUnderworldCount > 2) 
				SceneManager.getInstance().getActivity().reportAchievement5Async(true);

			ResourceManager.getInstance().playSound(breakSound);
		}
	}
	
	@Override
	public void a() {
		// Both sprites belong to this trap, so they are handled before the superclass.
		elbowSprite.S();
		elbowSprite.a();
		lightSprite.S();
		lightSprite.a();
		
		super.a();
	}

}
