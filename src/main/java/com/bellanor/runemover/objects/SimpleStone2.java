/*
 * SimpleStone2 is a stone obstacle built as a static six-vertex polygon at scale 1.3 and density
 * 0.5. Each frame update switches it to dynamic once camera.d() comes within 2200 below its x.
 * triggered and camera are protected so that subclasses can reuse them or preset the trigger.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

/**
 * Obstacle object
 *
 */
public class SimpleStone2 extends PhysicsObject {
	protected boolean triggered;
	protected org.andengine.b.a.c camera;
	
	public SimpleStone2(float _x, float _y, float _scale, float _angle) {
		super(_x, _y, _scale, _angle, ResourceManager.getInstance().getRegion("GAME_SIMPLESTONE"));
		triggered = false;
		camera = SceneManager.getInstance().getActivity().d();
	}
	
	@Override
	protected void createBody(float density) {
		// Unlike Coal, the 1.3 scale is not reset after the body is built.
		setScale(1.3f);
		bodyDef.density = 0.5f;
		
		// Vertex fractions are taken of a 72-unit reference; for example, a 72-wide sprite gives
		// sx = 1.
		float sx = getWidth() / 72f;
		float sy = getHeight() / 72f;
		
		final Vector2[] VERTICES = {
			new Vector2(-0.42708f * sx,  0.13235f * sy),
			new Vector2(-0.40625f * sx, -0.20588f * sy),
			new Vector2(-0.13542f * sx, -0.47059f * sy),
			new Vector2( 0.41667f * sx, -0.17647f * sy),
			new Vector2( 0.42708f * sx,  0.14706f * sy),
			new Vector2( 0.28125f * sx,  0.35294f * sy)
		};
		
		body = org.andengine.d.a.a.d.a(world, this, VERTICES, BodyType.StaticBody, bodyDef);
		super.createBody(density);
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// With triggered already true, this check is skipped entirely, so a subclass can disable
		// the distance trigger by setting it in its constructor.
		if(!triggered) {
			float d = camera.d();
			// For example, a stone at x = 2500 switches once camera.d() passes 300.
			if(d > getX() - 2200) {
				triggered = true;
				world.a(new Runnable() { 
					public void run() {
						body.setType(BodyType.DynamicBody);
					}
				});
			}
		}
	}
}
