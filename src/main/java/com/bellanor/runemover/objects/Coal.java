/*
 * Coal is a lump built static at density 2, with scale 0.8 while the body is created. Each frame
 * update checks the camera until triggered is set. Once camera.d() passes the lump's x by more
 * than 100, it queues a switch to a dynamic body through world.a. Every onStart plays the
 * stone-hit sound without any throttle.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.resources.SoundEffects;

/**
 * A lump of coal that becomes dynamic once the camera has passed it
 *
 */
public class Coal extends PhysicsObject {
	protected boolean triggered;
	protected org.andengine.b.a.c camera;
	
	public Coal(float _x, float _y, float _x2, float _y2) {
		super(_x, _y, _x2, _y2, ResourceManager.getInstance().getRegion("GAME_COAL"));
		triggered = false;
		camera = SceneManager.getInstance().getActivity().d();
	}
	
	@Override
	protected void createBody(float density) {
		// Scale 0.8 is set only for the factory and super.createBody calls and is restored to 1
		// afterwards.
		setScale(0.8f);
		bodyDef.density = 2;
		body = org.andengine.d.a.a.d.a(world, this, BodyType.StaticBody, bodyDef);
		super.createBody(density);
		setScale(1);
	}
	
	protected void checkActivation() {
		float d = camera.d();
		// For example, coal at x = 400 switches once camera.d() exceeds 500.
		if(d > getX() + 100) {
			triggered = true;
			world.a(new Runnable() { 
				public void run() {
					body.setType(BodyType.DynamicBody);
				}
			});
		}
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// The triggered guard ensures the Runnable is queued only once; subclasses replace just
		// checkActivation.
		if(!triggered) {
			checkActivation();
		}
	}
	

	@Override
	public void onStart() {
		SoundEffects.getInstance().playStoneHit();
	}
}
