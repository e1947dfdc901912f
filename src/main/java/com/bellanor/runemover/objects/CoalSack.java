package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

/**
 * Breakable sack that, once its fixture is destroyed, bursts and releases eight coal bits as
 * physics bodies. The sack body itself does not react to impacts.
 */
public class CoalSack extends PhysicsSprite {
	
	private GameScene2 scene;
	
	//The sack
	private a_2 sack;
	
	//The bits of coal
	private ArrayList<a_2> coals; 
	
	//The coal bits physics bodies
	private ArrayList<Body> coalBodies;
	
	//Starting x position of the sack
	private float startX;
	
	//When the timeout happens
	private long timeout;	
	
	//If the sack is yet to be triggered
	private boolean armed;
	
	//True once the sack has been triggered
	private boolean triggered;
	
	//True once the sack sound has been played
	private boolean soundPlayed;
	
	private org.andengine.a.c.a_2 tearSound;
	
	private FixtureDef fixtureDef;

	public CoalSack(int layer, float pX, float pY, float heightOffset, float maxTravel) {
		super(layer, pX, pY, 45, 70, heightOffset, maxTravel, 22, ResourceManager.getInstance().getTexture("GAME1"), 0, SceneManager.getInstance().getTextureManager());

		startX = pX;
		timeout = 0;
		armed = true;
		triggered = false;
		soundPlayed = false;
		
		tearSound = ResourceManager.getInstance().getSound("sfx/game/sacktear.mp3");
		
		linkUserData();
		
	}
	
	@Override
	public void setLayer(int pLayer) {
		scene = (GameScene2) SceneManager.getInstance().getCurrentScene();
		
		fixtureDef = org.andengine.d.a.a.d.a(0.5F, 0.1F, 1.0F, false, (short) 4, (short) 9, (short) 0);
				
        //Create the object sprite
		sack = new a_2(T, U-60, ResourceManager.getInstance().getRegion("GAME_COALSACK"), SceneManager.getInstance().getTextureManager());
		scene.objectLayer.b(sack);
	}
	
	private void linkUserData() {
		coals = new ArrayList<a_2>();
		coalBodies = new ArrayList<Body>();
		
		// Two columns of four bits, spaced 12 px apart, give eight coals. The sprites and bodies
		// are added in the same order, so coals and coalBodies share indices.
		for(int j=0; j < 2; j++) {		
			for(int i=0; i < 4; i++){
				//Create the coal sprites and save them
		        final a_2 coal = new a_2(T + 10 + (j*12), U - 40 + (i*12), ResourceManager.getInstance().getRegion("GAME_COAL"), SceneManager.getInstance().getTextureManager());
		                                
		        //Actually populate the coal bits to the array
		        coals.add(coal);
		        
		        coal.d(false);
		        
		        //Add coal sprite to the object layer
		        scene.objectLayer.b(coal);
		                
		        //Create the physics body for this coal sprite
		        Body coalBody = org.andengine.d.a.a.d.a(objectLayer, coal, BodyDef.BodyType.DynamicBody, fixtureDef);

		        // Coal bodies start inactive and their sprites hidden, so nothing collides or
		        // shows until destroyFixture bursts the sack.
		        coalBody.setActive(false);
		        
		        //Populate the body array
		        coalBodies.add(coalBody);
		                
		        //Connect the physics body to the sprite
		        objectLayer.a(new org.andengine.d.a.a.b(coal, coalBody));
			}
		}
	}
	
    @Override
    public void onCreate(){
    	FixtureDef objectFixtureDef = org.andengine.d.a.a.d.a(1, 0.1F, 1.0F, true, (short) 8, (short) 15, (short) 0);
    	body = org.andengine.d.a.a.d.a(objectLayer, sack, BodyDef.BodyType.KinematicBody, objectFixtureDef);
    	body.getFixtureList().get(0).setUserData(this);
		body.setUserData(this);
    }

	@Override
	public void setImpact(Fixture impactFixture, float impactImpulse) {
		//No effect		
	}
	
	@Override
	public void onDestroy() {
		//Immediate destruction
		impulse = 1;
		// armed is cleared just before this check, so only soundPlayed gates the tear sound and it
		// plays at most once.
		armed = false;
		destroyPending = true;
		
		// sound
		if(!soundPlayed && !armed) {
			soundPlayed = true;
			ResourceManager.getInstance().playSound(tearSound);
		}
	}
	
	@Override
	public void destroyFixture() {
		
		// triggered makes the burst, the coal release and the blast happen only once, however
		// often destroyFixture is called.
		if(!triggered) {
			triggered = true;
	
			//Burst the sack sprite
			sack.m(sack.o());
	        sack.a(new org.andengine.c.a.q(0.5F, 1.0F, 1.2F, 1.0F, 0.2F, org.andengine.e.h.a.b.a()));
	        
	        // The timeout is set only on the first burst, 2000 ms after it.
	        if(timeout == 0) {
	        	timeout = System.currentTimeMillis() + 2000;
	        }
			
	        //Remove main sack body and make coal sprites visible		        
			body.setActive(false);
			body.setAwake(false);

			// coalBodies.size() also indexes coals. This holds because both lists are filled
			// together in linkUserData.
			for(int i=0; i < coalBodies.size(); i++){
                coalBodies.get(i).setActive(true);
                coals.get(i).d(true);
			}
			
			//Blast explosion!!
			applyBlast();
		}
	}
	
	/**
	 * Find any entities within the area and apply a force-boost to them
	 */
	private void applyBlast() {
		// The query box is 10 x 10 world units centred on the sack body.
		final float x1 = body.getWorldCenter().x - 5;
		final float y1 = body.getWorldCenter().y - 5;
		final float x2 = body.getWorldCenter().x + 5;
		final float y2 = body.getWorldCenter().y + 5;
		
		objectLayer.a(new QueryCallback() {
        	public boolean reportFixture(Fixture fixture) {
        		
        		Vector2 center = body.getPosition();
        		// The blast origin is shifted by 25/60 (about 0.42): left in x and up in y.
        		center.x -= (25f / 60f);
        		center.y += (25f / 60f);
        		        		
        		//Find physics body of target
        		Body b = fixture.getBody();
        		
        		//Check if it's a rigid body and dynamic physics type
        		if(b.getType().equals(BodyDef.BodyType.DynamicBody) && !(b.getUserData() instanceof Car)) {
        		
	        		Vector2 entity = b.getWorldCenter();
	        		Vector2 blast = new Vector2(0, 0);
	        		
	        		//Normalize the differences
	        		float max = 2.5f;
	        		float min = 0.1f;
	        		float dist;
	        		
	        		// The force falls off with the squared distance, clamped at 0.1. Example: at 1
	        		// unit the force is 2.5/1 = 2.5; at 2 units it is 2.5/4 = 0.625. Closer than
	        		// about 0.32 units it caps at 2.5/0.1 = 25.
	        		Vector2 dif = entity.sub(center);
	        		dist = dif.len2();
	        		
	        		if(dist < min) {
	        			dist = min;
	        		}
	        		
	        		dif = dif.nor().scl(max/dist);
	        		
	        		//Apply blast force to entity
	        		b.applyForceToCenter(blast.add(dif), true);
        		
        		}
        		
        		//Return fixture check
        		return true;
            }
        }, x1, y1, x2, y2);  
	}
}
