package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.a.c.a_2;
import com.bellanor.runemover.effects.ExplosionEffect;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;
import com.bellanor.runemover.enemy.Zombie;

/**
 * Crate built from five fixtures, each matched by a CratePiece sprite. Hits break off single
 * pieces. Object id 14 makes it explosive: the first destroy blasts nearby bodies instead.
 */
public class Crate extends PhysicsSprite {
		
    private CratePiece pieceOne;
    private CratePiece pieceTwo;
    private CratePiece pieceThree;
    private CratePiece pieceFour;
    private CratePiece pieceFive;	
    
    //Fuse effect of the explosive crate
    private ExplosionEffect fuse;
    
    //Fixture definition of the crate body and of its released pieces
    protected FixtureDef fixtureDef;
	
	private String texturePrefix = "GAME_CRATE1_";
	
	//Does the crate explode
	private boolean explosive = false;
	
	//Has the explosion been triggered
	protected boolean triggered = false;
	
	//True while the body is settled (asleep or collapsed)
	protected boolean settled;
	
	//last impact check
	private long lastPulse = 0;
	
	//Scale of x and y - 25/36
	private final float scaleX = 0.6944444F;
	private final float scaleY = 0.6944444F;
	
	//X position the car has to pass to start the timer
	private float startX;
	
	//Start timing it
	private long timer;
	
	//True if filters on the body have been altered
	private boolean filtersChanged;
	
	//True once the hit crate sound has played
	protected boolean hitSoundPlayed;
	
	//Crate sound effects
	protected a_2[] woodSounds;
	protected a_2 crateHitSound;
	
	//Timestamp of last crate sound played
	private long lastWoodSound;
	
	//Pointer to the currently loaded scene
	private GameScene2 scene;
	
	
	private Random random;
	    
    public Crate(float pX, float pY, float heightOffset, float maxTravel, int layer) { 	
        super(layer, pX, pY, 50, 50, heightOffset, maxTravel, 25, ResourceManager.getInstance().getTexture("GAME1"), 6, SceneManager.getInstance().getTextureManager());
        
        startX = pX;
        timer = 0;
        filtersChanged = false;
        hitSoundPlayed = false;
        lastWoodSound = 0;
        
        //Crate is explosive?
        if(layer == 14) {
        	explosive = true;
        }
        
        //Load crate related sounds
        loadSounds();
        
        //Current scene
        scene = (GameScene2) SceneManager.getInstance().getCurrentScene();

		e(true);
		
		random = new Random();
    }
    
    protected void loadSounds() {
		woodSounds = new a_2[3];
		
		// Exactly three wood sounds are loaded. playWoodSound picks one with random.nextInt(3), so
		// the two counts must match.
		for(int i=0; i < 3; i++) {
			woodSounds[i] = ResourceManager.getInstance().getSound("sfx/game/wood"+i+".mp3");
			woodSounds[i].a(0.6f);
		}
		
		crateHitSound = ResourceManager.getInstance().getSound("sfx/game/cratehit.mp3");
		crateHitSound.a(0.8f);
    }
    
    
    @Override
    public void setLayer(int pLayer){
    	switch(pLayer) {
			case 12: texturePrefix = "GAME_CRATE1_"; break;
			case 13: texturePrefix = "GAME_CRATE2_"; break;
			// Only this variant creates a fuse; for the other layers fuse stays null, and a()
			// checks it before using it.
			case 14: texturePrefix = "GAME_EXPLOSIVECRATE_"; attachFuse(); break;
			case 18: texturePrefix = "GAME_STONEBLOCK_"; break;
			default: texturePrefix = "GAME_CRATE1_";
    	}
    	
        // Piece offsets are relative to the crate, and each piece is attached as a child of it
        // until released.
        pieceOne = new CratePiece(-25, -25, ResourceManager.getInstance().getRegion(texturePrefix+"PIECE1"));
        b(pieceOne);

        pieceTwo = new CratePiece(-7, -25,  ResourceManager.getInstance().getRegion(texturePrefix+"PIECE2"));
        b(pieceTwo);
        
        pieceThree = new CratePiece(-13, -1, ResourceManager.getInstance().getRegion(texturePrefix+"PIECE3"));
        b(pieceThree);
        
        pieceFour = new CratePiece(-25, -17, ResourceManager.getInstance().getRegion(texturePrefix+"PIECE4"));
        b(pieceFour);
        
        pieceFive = new CratePiece(-10, -16, ResourceManager.getInstance().getRegion(texturePrefix+"PIECE5"));
        b(pieceFive);

    }
    
    /**
     * Attach fuse
     */
    private void attachFuse() {
    	fuse = new ExplosionEffect(-67, -50);
    	fuse.k(0.05F);
    	fuse.d(false);
    	b(fuse);
    }
    
    @Override
    public void onCreate(){
   
    	// fixtureDef must exist before the crate body below is created from it.
    	linkUserData();
    	
	    //Create a crate
	    Vector2[] crateBodyShape = {
	            new Vector2(-0.35069442F, -0.3472222F),
	            new Vector2(-0.059027776F, -0.30555555F),
	            new Vector2(-0.30902776F, 0.11805555F)
	                    };
   
	    //Create the actual physics body for the sprite shape
	    body = org.andengine.d.a.a.d.a(objectLayer, this, crateBodyShape, BodyDef.BodyType.DynamicBody, fixtureDef);
	    body.getFixtureList().get(0).setUserData(1);        
	    
	    PolygonShape objectBodyShape = new PolygonShape();

	    objectBodyShape.set(new Vector2[]{
	            new Vector2(-0.06597222F, -0.34375F),
	            new Vector2(0.33680555F, -0.3472222F),
	            new Vector2(0.34027776F, 0.10069444F)
	            });

	            // Fixture user data 1 to 5 ties each fixture to pieceOne to pieceFive; the first
	            // fixture gets 1 above. onFixtureHit and getPieceIndex depend on this numbering.
	            body.createFixture(objectBodyShape, 1).setUserData(2);
	    // Box2D copies the shape into the fixture, so the shape can be disposed right after
	    // createFixture.
	    objectBodyShape.dispose();
	    
	    
	    PolygonShape objectBodyShape2 = new PolygonShape();

	    objectBodyShape2.set(new Vector2[]{
	            new Vector2(0.27430555F, 0.0625F),
	            new Vector2(0.34375F, 0.34375F),
	            new Vector2(-0.15972222F, 0.31944445F)
	            });

	            body.createFixture(objectBodyShape2, 1).setUserData(3);
	    objectBodyShape2.dispose();

	    
	    PolygonShape objectBodyShape3 = new PolygonShape();

        objectBodyShape3.set(new Vector2[]{
                new Vector2(-0.19097222F, -0.19444443F),
                new Vector2(-0.013888888F, -0.10069444F),
                new Vector2(-0.19791666F, 0.32638887F),
                new Vector2(-0.3472222F, 0.3333333F),
                new Vector2(-0.3298611F, 0.18055554F),
                });

        body.createFixture(objectBodyShape3, 1).setUserData(4);
        objectBodyShape3.dispose();
        
        PolygonShape objectBodyShape4 = new PolygonShape();

        objectBodyShape4.set(new Vector2[]{
                new Vector2(-0.04861111F, -0.20486109F),
                new Vector2(0.1875F, -0.20833333F),
                new Vector2(0.1875F, 0.19097222F),
                new Vector2(-0.111111104F, 0.20833333F),
                });

        body.createFixture(objectBodyShape4, 1).setUserData(5);
        objectBodyShape4.dispose();
        
        //Set awake false for optimization
        body.setAwake(false);
        
        //Body is settled
        settled = true;
    }
    
    /**
     * Create the fixture definition of the crate
     */
    protected void linkUserData() {
    	//Fixture definition
	    fixtureDef = org.andengine.d.a.a.d.a(1.0F, 0.1F, 1.0F, false, (short) 8, (short) 15, (short) 0);
    }
    
    /**
     * Break off the crate piece that belongs to the hit fixture
     * @param aHitfixture the fixture that was hit
     */
    private void onFixtureHit(Fixture aHitfixture) {
        // Starts at 1 so that a hit on fixture 1 keeps this default.
        int pieceIndex = 1;

        if(aHitfixture != null){
            if(aHitfixture.getUserData().equals(1)){
            	//Skip a piece that already belongs to another parent
                if(pieceOne.I() != null && !pieceOne.I().equals(this))
                    return;
            }else if(aHitfixture.getUserData().equals(2)){
            	//Skip a piece that already belongs to another parent
            	if(pieceTwo.I() != null && !pieceTwo.I().equals(this))
                    return;

            	pieceIndex = 2;
            }else if(aHitfixture.getUserData().equals(3)){
            	//Skip a piece that already belongs to another parent
                if(pieceThree.I() != null && !pieceThree.I().equals(this))
                    return;

                pieceIndex = 3;
            }else if(aHitfixture.getUserData().equals(4)){
            	//Skip a piece that already belongs to another parent
            	if(pieceFour.I() != null && !pieceFour.I().equals(this))
                    return;

            	pieceIndex = 4;
            }else if(aHitfixture.getUserData().equals(5)){
            	//Skip a piece that already belongs to another parent
            	if(pieceFive.I() != null && !pieceFive.I().equals(this))
                    return;

            	pieceIndex = 5;
            }else{
                return;
            }
            
            //Play wood sound
            playWoodSound();
            
            //Get the shape of the current piece we need to launch away
            Vector2[] pieceShapeArray = getPieceShape(pieceIndex);
            
            // Null only for an index outside 1 to 5. Unmatched user data already returned above.
            if(pieceShapeArray != null){
                launchPiece(pieceShapeArray, pieceIndex);
            }
        }
    }
    
    /**
     * Launch a piece on the scene's next update
     * @param pieceShapeArray
     * @param pieceIndex
     */
    private void launchPiece(Vector2[] pieceShapeArray, int pieceIndex){
        //Run on update thread

        switch (pieceIndex) {
        case 1:
            // Each release is deferred to a Runnable on the current scene rather than creating a
            // body during this call.
            releasePieceLater(pieceOne, pieceShapeArray);
            break;
        case 2:
            releasePieceLater(pieceTwo, pieceShapeArray);
            break;
        case 3:
            releasePieceLater(pieceThree, pieceShapeArray);
            break;
        case 4:
            releasePieceLater(pieceFour, pieceShapeArray);
            break;
        case 5:
            releasePieceLater(pieceFive, pieceShapeArray);
            break;

        default:
            break;
        }    
    }
    
    /**
     * Return piece shape 
     * @param pieceIndex
     * @return the vertices of the piece, or null for an unknown index
     */
    private Vector2[] getPieceShape(int pieceIndex){
        Vector2[] pieceShapeArray;
        
        switch (pieceIndex) {
        case 1:
            pieceShapeArray = new Vector2[]{
            		//Triangle
                    new Vector2(-0.2986111F, -0.3020833F),
                    new Vector2(-0.06944444F, -0.2951389F),
                    new Vector2(-0.28819442F, 0.08680555F)
                            };
            break;
            
        case 2:
        	pieceShapeArray = new Vector2[]{
        			//Triangle
        			new Vector2(-0.23871526F, -0.30513194F),
        			new Vector2(0.28211805F, -0.3103958F),
                    new Vector2(0.28754166F, 0.22095832F),
            };
    	break;
            
        case 3:
        	pieceShapeArray = new Vector2[]{
        			//Triangle
        			new Vector2(0.25127777F, -0.16693056F),
                    new Vector2(0.3106736F, 0.30047914F),
                    new Vector2(-0.3015347F, 0.287125F),
            };
    	break;
    	
        case 4:
        	pieceShapeArray = new Vector2[]{
        			//Quad
        			new Vector2(-0.006680555F, -0.29761803F),
        			new Vector2(0.24038194F, -0.19427778F),
        			new Vector2(-0.08680555F, 0.3306875F),
        			new Vector2(-0.3271875F, 0.32655555F),
            };
    	break;
    	
        case 5:
        	pieceShapeArray = new Vector2[]{
        			//Quad
        			new Vector2(-0.17981249F, -0.3165833F),
        			new Vector2(0.24801388F, -0.3165833F),
        			new Vector2(0.2418125F, 0.28084028F),
        			
        			new Vector2(-0.27902082F, 0.3012639F),
            };
    	break;

        default:
            // Any index outside 1 to 5 has no shape.
            pieceShapeArray = null;
            break;
        }

        return pieceShapeArray;
    }

    /**
     * Explode an explosive crate once, otherwise break off the hit piece
     */
    @Override
    public void destroyFixture() {
    	//Check if this is an explosive object
    	if(explosive && !triggered) {
    		// Set first, so the explosion runs once. setImpact also stops recording hits after
    		// this.
    		triggered = true;
    		
    		fuse.play();
    		
    		//Exec explode method
    		explode();
    		
    		//Start timing this object
			if(timer == 0) {
				// Set only if no timer is running yet, to 2000 ms after the explosion.
				timer = System.currentTimeMillis() + 2000;
			}
    	}else {
    		//pulse should not happen more than 50 millis
            if(System.currentTimeMillis() - lastPulse > 50){
    	        lastPulse = System.currentTimeMillis();
    	        
    	        onFixtureHit(impactFixture);
            }
            super.destroyFixture();
    	}
    }
    
    /**
     * Release the pieces that are still attached to the crate
     */
    private void launchAttachedPieces(){
		// Runs later on the scene's update rather than inside explode.
		SceneManager.getInstance().getCurrentScene().a(new Runnable(){
	        public void run(){
                @SuppressWarnings("unchecked")
                com.badlogic.gdx.utils.Array<Fixture> fixtures = body.getFixtureList();
                
                for(int i=0; i < body.getFixtureList().size; i++){
                    int pieceIndex = getPieceIndex(fixtures.get(i));
                   
                    if(pieceIndex > 0){
                        //Get the shape of the current piece we need to launch away
                        final Vector2[] pieceShapeArray = getPieceShape(pieceIndex);
                        
                        if(pieceShapeArray != null){
                                
                            switch (pieceIndex) {
                            case 1:
                                    releasePiece(pieceOne, pieceShapeArray);
                                    break;
                            case 2:
                                    releasePiece(pieceTwo, pieceShapeArray);
                                    break;
                            case 3:
                                    releasePiece(pieceThree, pieceShapeArray);
                                    break;
                            case 4:
                                    releasePiece(pieceFour, pieceShapeArray);
                                    break;
                            case 5:
                                    releasePiece(pieceFive, pieceShapeArray);
                                    break;

                            default:                       
                                    break;
                            }
                                    
                                    
                        }
                    }
                }
	        }
		});
       
    }
    
    /**
     * Return the piece index of a fixture whose piece is still attached to this crate
     * @param aHitfixture
     * @return The pieceIndex of the Crate, or -1
     */
    private int getPieceIndex(Fixture aHitfixture){
        // -1 for a null fixture, for user data outside 1 to 5, and for a piece that is no longer
        // a child of this crate.
        int pieceIndex = -1;

        if(aHitfixture != null){
            if(aHitfixture.getUserData().equals(1)){
            	//Only pieces still attached to this crate
                 if(pieceOne.I() != null && pieceOne.I().equals(this))
                	 pieceIndex = 1;
            }else if(aHitfixture.getUserData().equals(2)){
            	//Only pieces still attached to this crate
            	 if(pieceTwo.I() != null && pieceTwo.I().equals(this))
                	 pieceIndex = 2;
            }else if(aHitfixture.getUserData().equals(3)){
            	//Only pieces still attached to this crate
            	if(pieceThree.I() != null && pieceThree.I().equals(this))
                	pieceIndex = 3;
            }else if(aHitfixture.getUserData().equals(4)){
            	//Only pieces still attached to this crate
            	if(pieceFour.I() != null && pieceFour.I().equals(this))
                	pieceIndex = 4;
            }else if(aHitfixture.getUserData().equals(5)){
            	//Only pieces still attached to this crate
            	if(pieceFive.I() != null && pieceFive.I().equals(this))
                	pieceIndex = 5;
            }
        }

        return pieceIndex;
    }
    
    /**
     * This is an explosion - Find any entities within the area and apply a force-boost to them
     */
    private void explode() {
        // The blast query covers a 10 x 10 world-unit box around the crate centre.
        final float x1 = body.getWorldCenter().x - 5;
        final float y1 = body.getWorldCenter().y - 5;
        final float x2 = body.getWorldCenter().x + 5;
        final float y2 = body.getWorldCenter().y + 5;
        
        // The piece hit by the triggering impact breaks off before the blast is applied.
        onFixtureHit(impactFixture);

        //Launch all pieces still on the hull
        launchAttachedPieces();
        
        objectLayer.a(new QueryCallback() {
                public boolean reportFixture(Fixture fixture) {

                        Vector2 center = body.getWorldCenter();
                       
                        //Find physics body of target
                        Body b = fixture.getBody();

                        //Check if it's a rigid body and dynamic physics type
                        if(b.getType().equals(BodyDef.BodyType.DynamicBody) && !(b.getUserData() instanceof Car)) {                            
                                Vector2 entity = b.getWorldCenter();
                                Vector2 blast = new Vector2(0, 0);
                               
                                //Normalize the differences
                                float max = 20f;
                                float min = 0.1f;
                                float dist;

                                Vector2 dif = entity.sub(center);
                                dist = dif.len2();

                                if(dist < min) {
                                        dist = min;
                                }

                                dif = dif.nor().scl(max/dist);

                                //Apply blast force to entity
                                b.applyForceToCenter(blast.add(dif), true);
                        }else if(b.getType().equals(BodyDef.BodyType.KinematicBody)){
                            // Kinematic bodies are not pushed. Zombies get hit(), and other
                            // physics sprites are destroyed; a coal sack in range bursts this way.
                            if(b.getUserData() != null) {
                                if(b.getUserData() instanceof Zombie){
                                    //Hit zombie
                                    ((Zombie) b.getUserData()).hit();
                                }else if(b.getUserData() instanceof PhysicsSprite) {
                                    //Destroyed physics object
                                    ((PhysicsSprite) b.getUserData()).onDestroy();
                                }
                            }
                        }

                        //Return fixture check
                        return true;
                }
        }, x1, y1, x2, y2);
    }
    
    /**
     * Launch a CratePiece member as physics body
     * @param piece the CratePiece to launch
     * @param pieceShapeArray shape of the CratePiece
     */
    private void releasePiece(final CratePiece piece, final Vector2[] pieceShapeArray){
        //Only release a piece that isn't already attached to another object
        if(piece.I() == null || piece.I().equals(this)){
                                
                //Detach the piece from the crate object
                c(piece);
                
                //If all pieces are released, this is empty, so disable the whole body
                if(this.R() == 0){
                        //Set body inactive
                        body.setActive(false);
                        body.setAwake(false);
                        
                        //Detach the empty crate
                        if(this.H()) {
                        	S();
                        }                        
                }
                
                //Set the object piece in the object-to-be-launched's location
                piece.b(A_() + piece.A_(), B_() + piece.B_());

                //Notify the piece that it has been released from the crate
                piece.release();
                
                //Add the piece to the scene's object layer
                scene.objectLayer.b(piece);
                
                //Use the collision filter of a loose piece
                fixtureDef.filter.categoryBits = 4;
                // fixtureDef is shared with the crate body's definition, so after the first
                // release these bits (category 4, mask 9) stay set for every later body built from
                // it.
                fixtureDef.filter.maskBits = 9;
                
                
                Body b = org.andengine.d.a.a.d.a(objectLayer, piece, pieceShapeArray, BodyDef.BodyType.DynamicBody, fixtureDef);
                objectLayer.a(new org.andengine.d.a.a.b(piece, b));
                
                
        }
    }
    
    /**
     * Release a piece of the crate on the scene's next update
     * @param piece
     * @param pieceShapeArray
     */
    private void releasePieceLater(final CratePiece piece, final Vector2[] pieceShapeArray){
            // The release runs from a Runnable on the current scene. piece and pieceShapeArray are
            // final so the Runnable can capture them.
            SceneManager.getInstance().getCurrentScene().a(new Runnable(){
                    public void run(){
                            releasePiece(piece, pieceShapeArray);
                    }
            });
    }
    
    /**
     * Play wood sound
     */
    private void playWoodSound() {
		//play crate sfx every 1000ms max
		if(System.currentTimeMillis()-lastWoodSound > 1000) {
			lastWoodSound = System.currentTimeMillis();
			
			ResourceManager.getInstance().playSound(woodSounds[random.nextInt(3)]);			
		}		
    }
    
    /**
     * Sets the fixture that has hit this crate and the
     * force associated with the hit that we recorded
     * 
     * @param	impactFixture	The fixture that hit the crate
     */
    @Override
    public void setImpact(Fixture impactFixture, float impactImpulse) {

		//Play crate sound
		if(!hitSoundPlayed && !settled) {
			// The hit sound needs an impulse above 0.2 and plays only once, and only while the
			// crate is not settled.
			if(impactImpulse > 0.2f) {
				hitSoundPlayed = true;
				settled = false;
				ResourceManager.getInstance().playSound(crateHitSound);	
			}
		}
		
		//Really hit the box
    	if(impactImpulse > 0.7f && !triggered) {
	    	this.impulse = impactImpulse;
	        this.impactFixture = impactFixture;
	        destroyPending = true;
    	}
	 }
    
    /**
     * Artificial fixture hit check on a random fixture of the crate
     */
    private void checkFixtureImpact() {
    	// The artificial hit runs only while at least two fixtures remain. nextInt(size) picks an
    	// index from 0 to size-1.
    	try {
			int size = body.getFixtureList().size;
			
			if(size >= 2){
				onFixtureHit(body.getFixtureList().get(random.nextInt(size)));
			}    	
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
    	
		//Check if the body of the crate is moving fast enough to break something
    	if(Math.max(Math.abs(body.getLinearVelocity().x), Math.abs(body.getLinearVelocity().y)) > 6) {
    		checkFixtureImpact();
    	}
		
		//Detect when we have passed some point and START timeout
		if(timer == 0 && Car.getInstance().A_() > startX) {
			settled = false;
			timer = System.currentTimeMillis();
		}else if(timer > 0 && timer+5000 > System.currentTimeMillis()) {
			//Within 5 seconds of the timer start
			
			if(!filtersChanged) {
				// filtersChanged lets the filter change be queued only once in the first 5 s.
				filtersChanged = true;
				
				//Change category
		        objectLayer.a(new Runnable() {
		            @Override
					public void run() {
			            // One Filter with category 4 and mask 9 is applied to every fixture. These
			            // are the same bits used for released pieces.
			            Filter f = new Filter();
			            f.categoryBits = 4;
			            f.maskBits = 9;
			            
		                for(int i=0; i < body.getFixtureList().size; i++) {
		                	body.getFixtureList().get(i).setFilterData(f);
		                }						
					}
				});		        
			}
		}else if(filtersChanged && timer+8000 > System.currentTimeMillis()) {
			//Kill the body
			e(false);			
			// From 5 s to 8 s after the timer start this branch runs on every update. After 8 s no
			// branch applies.
			setCollapsed(true);
		}
        
    }
    
    /**
     * destroy true also deactivates the body and removes the crate through a queued Runnable. In
     * both cases the crate and all five pieces are marked and settled becomes true.
     */
    public void setCollapsed(boolean destroy) {
    	if(destroy) {
	        objectLayer.a(new Runnable() {
	            @Override
				public void run() {		        
					//Deactivate the body and remove the crate
            		body.setActive(false);
            		body.setAwake(false);

					removeFromLayer();
				}
	        });
    	}    	
    	g(true);    
    	
    	h(true);
    	
    	//Same for all pieces
    	pieceOne.g(true);
    	pieceTwo.g(true);
    	pieceThree.g(true);
    	pieceFour.g(true);
    	pieceFive.g(true);

		//Body is settled
		settled = true;
    }
    
    /**
     * Set the crate awake and visible
     * @param wake
     */
    public void setAwake(boolean wake) {
    	//Activate the body on the update thread
    	if(wake) {
			// Waking is queued as a Runnable, while the flags below change at once.
			objectLayer.a(new Runnable() {
	            @Override
				public void run() {
					body.setAwake(true);					
					body.setActive(true);
				}
			});
    	}

    	g(false);
    	h(false);
    	
		//Body is settled
		settled = false;
    }
    
    /**
     * Returns true if the object is outside the visible area and can be culled
     */
    @Override
    public boolean a(org.andengine.b.a.b camera) {  
    	// Outside the 200 / 3000 margins an unsettled crate is collapsed without removal. Inside
    	// them a settled crate is woken, so a crate coming back into range resumes.
    	boolean culled = false;
		
		//Test whether this object is outside of the visible area
		if((camera.d() < A_()-200 || camera.c() > A_()+3000)
		 ) {
			
    		//Force collapse
			if(!settled) {
				setCollapsed(false);
			}

			culled = true;			
		}else if(settled) {
			setAwake(true);
		}
		
		return culled;
    }
    
    @Override
    public void a() {
    	// Each piece, then the fuse if present, is handled before the crate itself. Released
    	// pieces may no longer be children of the crate.
    	pieceOne.S();
    	pieceOne.a();
    	pieceTwo.S();
    	pieceTwo.a();
    	pieceThree.S();
    	pieceThree.a();
    	pieceFour.S();
    	pieceFour.a();
    	pieceFive.S();
    	pieceFive.a();
    	
    	if(fuse != null) {
        	fuse.S();
        	fuse.a();    		
    	}
    	
    	super.a();
    }
}
