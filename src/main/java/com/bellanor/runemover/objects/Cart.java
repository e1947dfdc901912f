package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;

import java.util.Random;

import org.andengine.a.c.a_2;
import org.andengine.d.a.a.b;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * Clase que representa un carro
 */
public class Cart
	extends PhysicsObject {

	/**
	 * Sprites de las ruedas delantera y trasera
	 */
	protected org.andengine.c.f.a_2 frontWheelSprite, rearWheelSprite;

	/**
	 * Conectores entre los sprites de las ruedas y sus cuerpos
	 */

	protected b frontConnector, rearConnector;

	/**
	 * Cuerpo fisico para las ruedas front y back
	 */

	protected Body backWheelBody, frontWheelBody;
	
	/**
	 * Boolean para controlar si ya hemos alcanzado el trigger de forma que
	 * utilizaremos esta variable para hacer un único disparo y dejar de comprobar
	 * si estamos en el trigger o no en cada llamada a este.
	 */
	private boolean started;
	
	/**
	 * Objeto de la escena cuya posición se compara con la de este carro
	 */
	private org.andengine.b.a.c camera;
	
	/**
	 * Instancia para trabajar con aleatoriedad en esta clase
	 */
	private Random random;
	
	/**
	 * Los sonidos metálicos que reproduciremos como mucho cada 1500ms
	 */
	private a_2[] metalSounds;

	/**
	 * Momento en el cual se reprodujo el sonido del vagon
	 */
	private long lastSoundTime;
	
	/**
	 * Fuerza de inicio para el carro cuando empieza a avanzar
	 */
	private float pushForce;

	public Cart(float pX, float pY, float pAngle, float pScale, float push) {
		super(pX, pY, pAngle, pScale, ResourceManager.getInstance().getRegion("GAME_CART"));	
		this.started = false;
		this.camera = SceneManager.getInstance().getActivity().d();
		this.lastSoundTime = 0L;
		this.random = new Random();
		this.metalSounds = new a_2[3];
    	for(int i=0; i < 3; ++i) {
    		this.metalSounds[i] = ResourceManager.getInstance().getSound("sfx/game/metal"+i+".mp3");
    		this.metalSounds[i].a(0.6f);
    	}
    	// A pushForce of zero or less means no starting force is applied.
    	this.pushForce = push;
	}
	
	/**
	 * Crea los cuerpos de las ruedas delantera y trasera y el cuerpo de la caja de madera del carro. Estos tres estan conectados por joints al 
	 * ser creados.
	 */
	@Override
	protected void createBody(final float extraScale) {
		// Ratio vertices/pixeles
		final float w = n()/72;
		final float h = o()/72;
		// Vertices relativos
		Vector2[] vrtx = new Vector2[]{ new Vector2(-0.39597f*w, -0.45946f*h),
		        				   		new Vector2(0.45638f*w, -0.47297f*h),
		        				   		new Vector2(0.45638f*w, 0.2973f*h),
		        				   		new Vector2(w*-0.4698f, h*0.2973f)};
		
		// Used only for the wheels: category 2 with mask 11 (binary 1011), so they collide with
		// categories 1, 2 and 8.
		FixtureDef carFixtureDef = org.andengine.d.a.a.d.a(2f, 0.05f, 0.1f, false, (short)2, (short)11, (short)0);
		
    	// The chassis and wheels start static, so nothing moves before the trigger in a() turns
    	// them dynamic.
    	body = org.andengine.d.a.a.d.a(world, this, vrtx, BodyDef.BodyType.StaticBody, bodyDef);
    	
    	// Creación 'manual' de las ruedas delanteras y traseras del carro
		// Los sprites de las ruedas...
    	rearWheelSprite = new org.andengine.c.f.a_2(A_()+38, B_()+48, ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"),
    			SceneManager.getInstance().getTextureManager());
    	// The wheel sprites sit 60 px apart, at x offsets 38 and 98 from the cart.
    	frontWheelSprite = new org.andengine.c.f.a_2(A_()+98, B_()+48, ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"),
    			SceneManager.getInstance().getTextureManager());
    	rearWheelSprite.k(0.9f);
		frontWheelSprite.k(0.9f);
		
		// Los cuerpos asociados a las ruedas...
		this.backWheelBody = org.andengine.d.a.a.d.b(world, rearWheelSprite, BodyDef.BodyType.StaticBody, carFixtureDef);
		this.frontWheelBody = org.andengine.d.a.a.d.b(world, frontWheelSprite, BodyDef.BodyType.StaticBody, carFixtureDef);
		rearWheelSprite.k(1);
		frontWheelSprite.k(1);
		
        WheelJointDef jointDef = new WheelJointDef();
        jointDef.initialize(body, this.frontWheelBody, this.frontWheelBody.getWorldCenter(), new Vector2(0.333f, 0.006f));
		// collideConnected false keeps the chassis and wheel from colliding with each other. 4 Hz
		// with a damping ratio of 1 gives a critically damped suspension.
		jointDef.collideConnected = false;
		jointDef.dampingRatio = 1;
		jointDef.frequencyHz = 4;	
        WheelJoint wheelBackJoint = (WheelJoint) world.a(jointDef);
        
        jointDef = new WheelJointDef();
        jointDef.initialize(body, this.backWheelBody, this.backWheelBody.getWorldCenter(), new Vector2(-0.333f, 0.006f));
		jointDef.dampingRatio = 1;
        jointDef.collideConnected = false;
		jointDef.frequencyHz = 4;
        WheelJoint wheelFrontJoint = (WheelJoint) world.a(jointDef);

        DistanceJointDef djd = new DistanceJointDef();
    	// Holds both wheel centres at their starting separation, so the wheels cannot drift apart
    	// along their axes.
    	djd.initialize(this.backWheelBody, this.frontWheelBody, this.backWheelBody.getWorldCenter(), this.frontWheelBody.getWorldCenter());
    	DistanceJoint distanceJointBackFront = (DistanceJoint) world.a(djd);
		
    	// Creación de conectores
        this.frontConnector = new b(frontWheelSprite, this.frontWheelBody, true, true);
        this.rearConnector = new b(rearWheelSprite, this.backWheelBody, true, true);
    	this.connector = new b(this, body);
    	
    	// Asociación
    	body.setUserData(this);
    	// The wheels carry this cart as user data, so contacts on them resolve to the cart too.
    	this.frontWheelBody.setUserData(this);
    	backWheelBody.setUserData(this);
    	    	
    	// Agregación de sprites al objeto
    	world.a(frontConnector);
    	world.a(rearConnector);
    	world.a( connector);
    
		if(angle != 0){
			// Box2D angles are in radians. With the 0.0175 factor, an angle of 90 becomes 1.575.
			body.setTransform(body.getWorldCenter(), angle*0.0175f);
		}
  
	}
	
	/**
	 * Retorna el sprite de la rueda delantera del carro
	 * @return El sprite de la rueda delantera del carro
	 */
	public org.andengine.c.f.a_2 getFrontWheel(){
		return this.frontWheelSprite;
	}
	
	/**
	 * Retorna el sprite de la rueda trasera del carro
	 * @return el sprite de la rueda trasera del carro
	 */
	public org.andengine.c.f.a_2 getBackWheel(){
		return this.rearWheelSprite;
	}
	
	/**
	 * Sobreescritura del disableCollisions
	 * Al ser un carro, este cuerpo fisico no solo contiene al cuerpo generico
	 * Es compuesto. Necesitaremos desactivar las colisiones independientemente
	 * De todos y cada uno de los cuerpos que contiene
	 */
	@Override
	protected void disableCollisions() {
		world.a(new Runnable(){
			@Override
			public void run(){
				Filter filter = new Filter();
		    	filter.categoryBits = 4; //	- 0100
		    	filter.maskBits = 9; // 		- 1001
				
		    	// Filters are set per fixture, so the chassis and both wheels must each be
		    	// updated, or the wheels keep their category 2 collisions.
		    	for(int i=0; i < body.getFixtureList().size; i++){
		    		body.getFixtureList().get(i).setFilterData(filter);
		    	}
		    	
		    	for(int i=0; i < frontWheelBody.getFixtureList().size; i++){
		    		frontWheelBody.getFixtureList().get(i).setFilterData(filter);
		    	}
		    	
		    	for(int i=0; i < backWheelBody.getFixtureList().size; i++){
		    		backWheelBody.getFixtureList().get(i).setFilterData(filter);
		    	}
			}
		});
		
	}
	
	/**
	 * Desregistra los conectores de las ruedas y reinicia el objeto.
	 */
	@Override
	public void restart() {
		// The wheel connectors belong to this class, so they are unregistered here before
		// super.restart runs.
		world.b(frontConnector);
		world.b(rearConnector);
		super.restart();
	}
	
	/**
	 * Fuerza al objeto a entrar en el correspondiente estado de reposo (desactivar y
	 * dormir el cuerpo físico).
	 */
	@Override
	public void sleep() {
		// Desactivamos box2d
		world.a(new Runnable(){
			@Override
			public void run() {
				// Body changes go through the Runnable, while the sprite changes below take effect
				// immediately.
				frontWheelBody.setActive(false);
				backWheelBody.setActive(false);
				frontWheelBody.setAwake(false);
				backWheelBody.setAwake(false);
				body.setActive(false);
				body.setAwake(false);
			}
			
		});
		// Desactivamos los sprites
		frontWheelSprite.d(false);
		rearWheelSprite.d(false);
		this.d(false);
		// Deregistramos las actualizaciones
		frontWheelSprite.g(true);
		rearWheelSprite.g(true);
		this.g(true);
	}
	
	/**
	 * Despierta el carro y sus ruedas
	 */
	@Override
	public void wake() {
		world.a(new Runnable(){

			@Override
			public void run() {
				body.setAwake(true);
				body.setActive(true);
				frontWheelBody.setActive(true);
				backWheelBody.setActive(true);
				frontWheelBody.setAwake(true);
				backWheelBody.setAwake(true);
			}
			
		});
		// Activar los sprites
		frontWheelSprite.d(true);
		rearWheelSprite.d(true);
		this.d(true);
		// Registrar las actualizaciones
		frontWheelSprite.g(false);
		rearWheelSprite.g(false);
		this.g(false);
	}
	
	/**
	 * La destrucción del carro excluye la desactivación de sus sprites
	 * en cualquier caso simplemente se llama al restart y se desregistran
	 * los updates de estos sprites.
	 */
	@Override
	public void destroy() { 
		// Updates are unregistered first. Sprites stay visible because restart, not sleep, is
		// used.
		this.g(true);
		frontWheelSprite.g(true);
		rearWheelSprite.g(true);
		this.restart();
	}
	
	/**
	 * Actualiza también los sprites de las ruedas.
	 */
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
		
		//  Si hemos llegado a la posición que indicamos...
		if(this.started == false && camera.d() > (A_() - 2000f)) {
			this.started = true;
			this.world.a(new Runnable() {
				@Override
				public void run() {
					// The wheels must turn dynamic together with the chassis, or the joints would
					// tie the chassis to static bodies.
					body.setType(BodyDef.BodyType.DynamicBody);
					frontWheelBody.setType(BodyDef.BodyType.DynamicBody);
					backWheelBody.setType(BodyDef.BodyType.DynamicBody);
					// This is a force, not an impulse. It acts for a single step, toward negative
					// x.
					if(pushForce > 0){
						body.applyForceToCenter(-pushForce, 0, true);
					}
				}	   	        	
			});
		}
	}
	
	@Override
	public void onStart() {
		// Reproduce un sonido metálico como mucho cada 1500ms
		if(System.currentTimeMillis() - this.lastSoundTime > 1500 ) {
			this.lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(this.metalSounds[random.nextInt(3)]);
		}
	}
	
}
