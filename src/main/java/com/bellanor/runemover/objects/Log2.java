package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * A log that becomes dynamic once the camera has passed it
 *
 */
public class Log2 extends PhysicsObject {
	
	private boolean released;
	private org.andengine.b.a.c camera;
	
	public Log2(float _x, float _y, float _scale) {
		super(_x, _y, _scale, 0, ResourceManager.getInstance().getRegion("GAME_LOG"));
		released = false;
		camera = SceneManager.getInstance().getActivity().d();
	}
	
	@Override
	protected void createBody(float density) {
		// Density is set on bodyDef before the body is built from it.
		bodyDef.density = 0.5f;
		body = org.andengine.d.a.a.d.b(world, this, BodyType.StaticBody, bodyDef);
		super.createBody(density);
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Switches to dynamic only once, when camera.d() exceeds x + 100; e.g. a log at x = 500
		// is released past 600.
		if(!released) {
			float d = camera.d();
			if(d > getX() + 100) {
				released = true;
				world.a(new Runnable() { 
					public void run() {
						body.setType(BodyType.DynamicBody);
					}
				});
			}
		}
	}
}
