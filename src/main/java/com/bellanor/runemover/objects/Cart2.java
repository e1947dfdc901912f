/*
 * Builds the physics for a cart: a static hull from a four-point polygon plus three extra polygon
 * fixtures, two wheel sprites with bodies of their own, and the joints that tie them together. The
 * wheels hang from the hull on sprung wheel joints and are held apart by a distance joint. The
 * cart and both wheel sprites are then paired with their bodies, so the whole assembly comes from
 * one createBody call.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

public class Cart2 extends Cart {

	public Cart2(float pX, float pY, float pWidth, float pHeight,
			float pPixelToMeter) {
		super(pX, pY, pWidth, pHeight, pPixelToMeter);
	}
	
	@Override
	protected void createBody(float pPixelToMeter) {

		// Every fixture vertex below is a fraction multiplied by pW or pH, which are n() and o()
		// divided by 72; with both at 72 the factors are 1, so 0.47651f stays 0.47651.
		float pW = n() / 72f;
		float pH = o() / 72f;
		
		Vector2[] vertices = { 
				new Vector2(-0.48993f * pW, 0.13514f * pH), 
				new Vector2(0.47651f * pW, 0.13514f * pH), 
				new Vector2(0.47651f * pW, 0.33784f * pH), 
				new Vector2(-0.49664f * pW, 0.35135f * pH) }; 
		
		FixtureDef bodyDef = org.andengine.d.a.a.d.a(2, 0.05f, 0.1f, false, (short) 2, (short) 11, (short) 0);
		this.body = org.andengine.d.a.a.d.a(this.world, this, vertices, BodyDef.BodyType.StaticBody, this.bodyDef);

		// Each temporary shape is disposed as soon as its fixture exists, because libGDX shapes
		// hold native memory that is not freed otherwise.
		PolygonShape quad1 = new PolygonShape();
		quad1.set(new Vector2[]{ 
				new Vector2(0.43289f * pW, -0.47297f * pH),
				new Vector2(0.45638f * pW, -0.47297f * pH),
				new Vector2(0.40268f * pW, -0.08784f * pH) });
		
		// This triangle gets density 2 while the other two extra fixtures get 1, so the positive-x
		// side of the hull carries more mass.
		this.body.createFixture(quad1, 2);
		quad1.dispose();

		PolygonShape quad2 = new PolygonShape();
		quad2.set(new Vector2[]{ 
				new Vector2(-0.39933f * pW, -0.46622f * pH),
				new Vector2(-0.38255f * pW, -0.46622f * pH),
				new Vector2(-0.33221f * pW, -0.10135f * pH) });
		this.body.createFixture(quad2, 1);
		quad2.dispose();

		PolygonShape quad3 = new PolygonShape();
		quad3.set(new Vector2[]{ 
				new Vector2(-0.33221f * pW, -0.11486f * pH),
				new Vector2(0.40604f * pW, -0.12838f * pH),
				new Vector2(0.37919f * pW, 0.13514f * pH),
				new Vector2(-0.30537f * pW, 0.14189f * pH) });
		this.body.createFixture(quad3, 1);
		quad3.dispose();
		
		// The wheel sprites sit 60 apart, at offsets 38 and 98 from A_(), on the same B_() + 48
		// line.
		rearWheelSprite = new a_2(A_() + 38, B_() + 48,
				ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"),
				SceneManager.getInstance().getTextureManager());
		frontWheelSprite = new a_2(A_() + 98, B_() + 48,
				ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"),
				SceneManager.getInstance().getTextureManager());

		rearWheelSprite.k(0.9f);
		frontWheelSprite.k(0.9f);

		// The wheel bodies are built after k(0.9f) and k(1) is restored right after, so only body
		// construction sees the 0.9 setting.
		backWheelBody = org.andengine.d.a.a.d.b(this.world, rearWheelSprite,
				BodyDef.BodyType.StaticBody, bodyDef);
		frontWheelBody = org.andengine.d.a.a.d.b(this.world, frontWheelSprite,
				BodyDef.BodyType.StaticBody, bodyDef);

		rearWheelSprite.k(1);
		frontWheelSprite.k(1);
		
		WheelJointDef jointDef = new WheelJointDef();
		// The axis (0.333, 0.006) is the direction the wheel may slide relative to the hull;
		// frequencyHz 4 with dampingRatio 1 makes a critically damped spring that settles without
		// bouncing.
		jointDef.initialize(this.body, frontWheelBody, frontWheelBody.getWorldCenter(), new Vector2(0.333f, 0.006f));
		jointDef.collideConnected = false;
		jointDef.dampingRatio = 1;
		jointDef.frequencyHz = 4;

		final WheelJoint springJoint = (WheelJoint) this.world.a(jointDef);

		WheelJointDef jointDef2 = new WheelJointDef();
		// Same spring as the front wheel, with the axis mirrored to -0.333.
		jointDef2.initialize(this.body, backWheelBody, backWheelBody.getWorldCenter(), new Vector2(-0.333f, 0.006f));
		jointDef2.dampingRatio = 1;
		jointDef2.collideConnected = false;
		jointDef2.frequencyHz = 4;

		final WheelJoint springJoint2 = (WheelJoint) this.world.a(jointDef2);

		DistanceJointDef jointDef3 = new DistanceJointDef();
		// The distance joint takes its length from the two wheel centres at this moment, so the
		// wheel spacing stays as created while the springs move.
		jointDef3.initialize(backWheelBody, frontWheelBody, backWheelBody.getWorldCenter(), frontWheelBody.getWorldCenter());

		final DistanceJoint distJoint2 = (DistanceJoint) this.world.a(jointDef3);

		frontConnector = new org.andengine.d.a.a.b(frontWheelSprite, frontWheelBody, true, true);
		rearConnector = new org.andengine.d.a.a.b(rearWheelSprite, backWheelBody, true, true);
		connector = new org.andengine.d.a.a.b(this, body);

		// All three bodies carry this cart as user data, so a contact on any of them traces back
		// to the same object.
		this.body.setUserData(this);
		frontWheelBody.setUserData(this);
		backWheelBody.setUserData(this);
		
		this.world.a(frontConnector);
		this.world.a(rearConnector);
		this.world.a(connector);
		
		if (this.angle != 0) {
			// angle is in degrees and 0.0175 is about pi/180, so 90 becomes 1.575 radians; only
			// the hull is rotated here, about its own world centre.
			body.setTransform(body.getWorldCenter(), this.angle * 0.0175f);
		}
	}
}
