package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * Esta clase representa una piedra como obstaculo. Hereda de physicsObject.
 */
public class SimpleStone3 extends PhysicsObject {
	
	/**
	 * Utilizaremos esto para llevar un control de si ya hemos soltado el objeto o no
	 */
	private boolean released;
	
	/**
	 * Objeto de la escena cuya posición se compara con la de esta piedra
	 */
	private org.andengine.b.a.c camera;
	
	/**
	 * Constructor. Idem a physicsObject con el añadido de que marcamos el estado como no liberado.
	 */
	public SimpleStone3(float pX, float pY, float pRotation, float pScale) {
		super(pX, pY, pRotation, pScale, ResourceManager.getInstance().getRegion("GAME_SIMPLESTONE"));
		this.released = false;
		this.camera = SceneManager.getInstance().getActivity().d();
	}
	
	/**
	 * Crea los cuerpos definiendo sus correspondientes tamaños.
	 */
	@Override
	protected void createBody(final float extraScale) {
		k(0.5f);
		// Density has no effect while the body is static, but it sets the mass once the body
		// becomes dynamic.
		bodyDef.density = 0.5f;
    	// Static, so the stone stays fixed in place until it is released.
    	body = org.andengine.d.a.a.d.b(world, this , BodyDef.BodyType.StaticBody, bodyDef);
    	super.createBody(extraScale);
	}
	
	/**
	 * Mientras este objeto permanezca atrapado es como si no existiera, una vez
	 * sea liberado (mediante un trigger), este empezará a caer.
	 */
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Released once camera.d() passes this stone's A_() plus 100. released latches, so the type
		// change is queued only once.
		if(!this.released && camera.d() > (A_() + 100f)) {
			this.released = true;
			this.world.a(new Runnable() {
				@Override
				public void run() {
					// Once dynamic, gravity acts on the stone and it starts to fall.
					body.setType(BodyDef.BodyType.DynamicBody);
				}
			   	        	
			});
		}
	}

}
