package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import java.util.Random;

import org.andengine.a.c.a_2;
import org.andengine.d.a.a.b;
import com.bellanor.runemover.core.physics.PhysicsConnector;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.vehicle.Car;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * Esta clase representa un cristal. Un cristal se rompe en 5 pedazos distintos
 * que luego seguirán su propio camino por el mapa.
 */
public class Crystal extends PhysicsSprite {
	
	/**
	 * Cada uno de los shards que componen este cristal
	 */
	protected Shard shard0Sprite, shard1Sprite, shard2Sprite, shard3Sprite, shard4Sprite;
	
	/**
	 * Los cuerpos de cada uno de los shards
	 */
	private Body shard0Body, shard1Body, shard2Body, shard3Body, shard4Body;
	
	/**
	 * La definición de fixture estándar que va a compartir con todos sus shards hijos
	 */
	protected FixtureDef fixtureDef;
	
	/**
	 * La escena donde se encuentra este objeto
	 */
	protected GameScene2 scene;
	
	/**
	 * Factor de escala menor
	 */
	private final float scaleLow = 0.6944444f;
	
	/**
	 * Factor de escala mayor
	 */
	private final float scaleHigh = 1.0416666f;
	
	/**
	 * La posición del vehículo a partir de la cual se dispara el trigger
	 */
	private float triggerX;
	
	/**
	 * El instante en el que se produjo el trigger
	 */
	private long triggerTime;
	
	/**
	 * Si los "collider" del cristal han sido alterados
	 */
	private boolean filtered;
	
	/**
	 * Definimos los 3 sonidos para el cristal
	 */
	private a_2[] crystalSounds;
	
	/**
	 * El sonido asociado al choque del cristal
	 */
	private a_2 hitSound;
	
	/**
	 * Si el cristal esta cayendo
	 */
	private boolean falling;
	
	/**
	 * La ultima vez que hemos reproducido un sonido de cristal
	 */
	private long lastSoundTime;
	
	/**
	 * Si ya hemos reproducido el sonido de choque
	 */
	private boolean hitSoundPlayed;
	
	/**
	 * Instancia para utilizar dentro de esta clase
	 */
	private Random random;

	/**
	 * Constructor. Carga los sonidos del cristal, crea los pedazos y asocia
	 * el cuerpo del cristal a su sprite.
	 */
	public Crystal(int pZIndex, float triggerX, float y, float heightOffset, float maxTravel, float pWidth) {
		super(pZIndex, triggerX, y, 50, 73, heightOffset, maxTravel, 0,
				ResourceManager.getInstance().getTexture("GAME1"),
				0, SceneManager.getInstance().getTextureManager());
		
		// Fields of this class are only initialized after super returns, so triggerX is stored
		// here rather than relied on from the super call.
		this.triggerX = triggerX;
		this.triggerTime = 0;
		this.filtered = false;
		
		// Three variants. onDestroy picks one with random.nextInt(3), which yields 0 to 2, so the
		// array length and that bound must change together.
		this.crystalSounds = new a_2[3];
    	for(int i=0; i < 3; ++i) {
    		this.crystalSounds[i] = ResourceManager.getInstance().getSound("sfx/game/crystal"+i+".mp3");
    		this.crystalSounds[i].a(0.6f);
    	}
    	this.hitSound = ResourceManager.getInstance().getSound("sfx/game/crystalhit.mp3");
    	this.hitSound.a(0.8f);
    	this.falling = true;
    	this.lastSoundTime = 0;
    	this.hitSoundPlayed = false;
    	this.random = new Random();
    	// createBodies reads scene and fixtureDef, so both must be non-null by now.
    	// attachBehaviour then uses the same 50 by 73 size passed to super.
    	this.createBodies();
    	this.attachBehaviour(50, 73);
	}
	
	/**
	 * Crea todos los cuerpos y shards que compondrán la lógica del cristal. Cuando este objeto esté activo
	 * esos elementos permanecerán desactivados. Antes de crear cada cuerpo ajustamos la escala del sprite
	 * para que el cuerpo quede con el tamaño que buscamos.
	 */
	protected void createBodies() {
		// Crear el shard 0
		shard0Sprite = new Shard(T - 20, U - 58);
		// Every shard is built the same way. It is created inactive, connected to its sprite, and
		// tagged with this crystal as user data, so a contact with any shard leads back to the
		// crystal.
		scene.objectLayer.b(shard0Sprite);
		shard0Sprite.k(0.8f);
		shard0Body = org.andengine.d.a.a.d.a(objectLayer, shard0Sprite, BodyDef.BodyType.DynamicBody, fixtureDef);
		shard0Body.setActive(false);
		objectLayer.a(new b(shard0Sprite, shard0Body));
		shard0Sprite.k(1.0f);
		shard0Body.setUserData(this);
		// Crear el shard 1
		fixtureDef.density = 1.0f;
		shard1Sprite = new Shard(T - 40, U - 45);
		scene.objectLayer.b(shard1Sprite);
		shard1Sprite.k(0.55f);
		shard1Body = org.andengine.d.a.a.d.a(objectLayer, shard1Sprite, BodyDef.BodyType.DynamicBody, fixtureDef);
		// Shards 1 and 3 are tilted by -0.175 rad and shards 2 and 4 by +0.175 rad, about 10
		// degrees each way.
		shard1Body.setTransform(shard1Body.getPosition().x, shard1Body.getPosition().y, -0.175f);
		shard1Body.setActive(false);
		objectLayer.a(new b(shard1Sprite, shard1Body));
		shard1Sprite.k(0.7f);
		shard1Body.setUserData(this);
		// Crear el shard 2
		shard2Sprite = new Shard(T, U - 45);
		scene.objectLayer.b(shard2Sprite);
		shard2Sprite.k(0.55f);
		shard2Body = org.andengine.d.a.a.d.a(objectLayer, shard2Sprite, BodyDef.BodyType.DynamicBody, fixtureDef);
		shard2Body.setTransform(shard2Body.getPosition().x, shard2Body.getPosition().y, 0.175f);
		shard2Body.setActive(false);
		objectLayer.a(new b(shard2Sprite, shard2Body));
		shard2Sprite.k(0.7f);
		shard2Body.setUserData(this);
		// Crear el shard 3
		fixtureDef.density = 3.0f;
		shard3Sprite = new Shard(T-28, U-40);
		scene.objectLayer.b(shard3Sprite);
		shard3Sprite.d(0.33f, 0.28f);
		shard3Body = org.andengine.d.a.a.d.a(objectLayer, shard3Sprite, BodyDef.BodyType.DynamicBody, fixtureDef);
		shard3Body.setTransform(shard3Body.getPosition().x, shard3Body.getPosition().y, -0.175f);
		shard3Body.setActive(false);
		objectLayer.a(new b(shard3Sprite, shard3Body));
		shard3Sprite.k(0.4f);
		shard3Body.setUserData(this);
		// Crear el shard 4
		shard4Sprite = new Shard(T - 10, U - 40);
		scene.objectLayer.b(shard4Sprite);
		shard4Sprite.d(0.33f, 0.28f);
		shard4Body = org.andengine.d.a.a.d.a(objectLayer, shard4Sprite, BodyDef.BodyType.DynamicBody, fixtureDef);
		shard4Body.setTransform(shard4Body.getPosition().x, shard4Body.getPosition().y, 0.175f);
		shard4Body.setActive(false);
		objectLayer.a(new b(shard4Sprite, shard4Body));
		shard4Sprite.k(0.4f);
		shard4Body.setUserData(this);
	}
	
	/**
	 * Obtiene la escena actual e inicializa el fixtureDef
	 */
	@Override
	public void setLayer(int pZIndex) {
		// The cast requires the current scene to be a GameScene2, or a ClassCastException is
		// thrown.
		this.scene = (GameScene2) SceneManager.getInstance().getCurrentScene();
		this.fixtureDef = org.andengine.d.a.a.d.a(0.5f, 0.1f, 1f, false, (short)8, (short)15, (short)0);
	}
	
	@Override
	public void onCreate() {
		// La fixture utilizada en esta clase 
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1, 0.1f, 1f, true, (short)8, (short)15, (short)0);
		// Creación del cuerpo asociado
		body = org.andengine.d.a.a.d.a(objectLayer, T - 8, U - 22, 60, 72, BodyDef.BodyType.KinematicBody, fixtureDef);
		// Both the fixture and the body carry this object, so either lookup leads back to the
		// crystal.
		body.getFixtureList().get(0).setUserData(this);
		body.setUserData(this);
	}
	
	/**
	 * Se encarga únicamente de asociarle a este objeto un cuerpo
	 * para que pueda actualizarse según su motor físico interno
	 */
	private void attachBehaviour(float width, float height) {
		wrapper = new PhysicsConnector(this, width, height, this.body);
		if(angle != 0) {
			// Box2D angles are in radians. With the 0.0175 factor, an angle of 90 becomes 1.575.
			this.body.setTransform(body.getWorldCenter(), angle*0.0175f);
		}
		objectLayer.addConnector(wrapper);
	}
	
	@Override
	protected void createWrapper(float width, float height){}

	/**
	 * Lo primero, el objeto actual lo desactivaremos, luego vamos activando
	 * los shards correspondientes y empujamos los cuerpos cercanos.
	 */
	@Override
	public void destroyFixture() {
		// Desactivamos el objeto en si
		body.setActive(false);
		body.setAwake(false);
		// Activamos los shards
		shard0Body.setActive(true);
		shard1Body.setActive(true);
		shard2Body.setActive(true);
		shard3Body.setActive(true);
		shard4Body.setActive(true);
		// Empujamos los cuerpos cercanos
		this.linkUserData();
	}
	
	/**
	 * Marca el cristal como destruido, registra el instante del trigger
	 * y reproduce los sonidos del choque.
	 */
	@Override
	public void onDestroy() {
		impulse = 1;
		falling = false;
		destroyPending = true;
		
		// Establecemos que hemos pasado ya el trigger (si no lo estaba)
		if(triggerTime == 0l) {
			triggerTime = System.currentTimeMillis();
		}
		
		// Esto se ejecutara sólo una vez
		if(!hitSoundPlayed && !falling) {
			hitSoundPlayed = true;
			ResourceManager.getInstance().playSound(hitSound);
		}
		
		// Si hemos reproducido ya hace un tiempo el sonido, lo reproducimos
		if(System.currentTimeMillis() - this.lastSoundTime > 500 ) {
			lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(crystalSounds[random.nextInt(3)]);
		}
	}
	
	/**
	 * Es inmune a cualquier impacto
	 */
	@Override
	public void setImpact(Fixture fixture, float extraVelocity){
	}
	
	/**
	 * Lo desactivamos y desactivamos el body para que el cristal entre en caida libre
	 * @param deactivate si hay que desactivar el cuerpo y quitar el objeto de la capa
	 */
	public void release(boolean deactivate ) {
		if(deactivate == true){
			// Deactivation and removal happen inside the Runnable, while the flags below are set
			// right away.
			objectLayer.a(new Runnable(){
				@Override
				public void run() {
					body.setActive(false);
					body.setAwake(false);
					removeFromLayer();
				}
			});
		}
		g(true);
		h(true);
		falling = true;
	}
	
	@Override
	protected void a(float pSecondsElapsed){
		super.a(pSecondsElapsed);
		// First phase: once Car.getInstance().A_() passes triggerX, the trigger instant is
		// recorded, only once.
		if(this.triggerTime == 0l && Car.getInstance().A_() > this.triggerX) {
			falling = false;
			triggerTime = System.currentTimeMillis();
		} else if(triggerTime > 0l && triggerTime + 3000 > System.currentTimeMillis()) {
			// Within 3000 ms of the trigger the collision filter is swapped. filtered keeps it
			// from being queued again.
			if(filtered == false) {
				filtered = true;
				objectLayer.a(new Runnable(){
					@Override
					public void run() {
						// Category 4 with mask 9 (binary 1001) means these fixtures now collide
						// only with categories 1 and 8, and only if those masks include 4.
						Filter filter = new Filter();
						filter.categoryBits = 4;
						filter.maskBits = 9;
						for(int i=0; i < body.getFixtureList().size; ++i) {
							body.getFixtureList().get(i).setFilterData(filter);
						}
					}
					
				});
			}
		} else if(filtered && triggerTime + 5000 > System.currentTimeMillis()) {
			// Reached from 3000 to 5000 ms after the trigger, once the filter has been applied.
			this.e(false);
			this.release(true);
		}
	}	
	
	/**
	 * Aplica una fuerza de repulsión a los cuerpos dinámicos cercanos que no sean el vehículo
	 */
	private void linkUserData() {
		// The query box is 30 by 30 world units, centred on the crystal.
		float minX = body.getWorldCenter().x - 15;
		float minY = body.getWorldCenter().y - 15;
		float maxX = body.getWorldCenter().x + 15;
		float maxY = body.getWorldCenter().y + 15;
		
		objectLayer.a(new QueryCallback(){
			@Override
			public boolean reportFixture(Fixture fixture) {
				// pos is read again for every reported fixture, so the offset below is applied
				// once per fixture and never accumulates.
				Vector2 pos = body.getWorldCenter();
				pos.x -= 0.3472222f;
				pos.y += 0.2777778f;
				
				// This local shadows the crystal's body field. pos was already taken from the
				// crystal above.
				Body body = fixture.getBody();
					
				// Only dynamic bodies are pushed, and never the vehicle.
				if(body.getType().equals(BodyDef.BodyType.DynamicBody) && !(body.getUserData() instanceof Car)) {
					Vector2 minPos = body.getWorldCenter();
					
					// Calculamos la dirección
					Vector2 direction = new Vector2(0, 0);
					direction = minPos.sub(pos);
					// The force falls with squared distance: 20 at distance 1 and 5 at distance 2.
					// Clamping len2 to 0.1 caps it at 200 and avoids dividing by zero.
					float len2 = direction.len2();
						
					if(len2 < 0.1f) {
						len2 = 0.1f;
					}
					direction = direction.nor();
					
					direction = direction.scl(20/len2);
						
					body.applyForceToCenter(direction.add(0, 0), true);
				}
				// Returning true continues the query, so every fixture is visited. A body with
				// several fixtures is pushed once per fixture.
				return true;
			}
		}, minX, minY, maxX, maxY);
	}

}
