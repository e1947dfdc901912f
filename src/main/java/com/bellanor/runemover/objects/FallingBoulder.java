/*
 * A boulder whose static body is built with density 2.5 and becomes dynamic once, when camera.d()
 * passes a threshold derived from A_() and triggerHeight. The type change is queued on the physics
 * world.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class FallingBoulder extends PhysicsObject {

	private float triggerHeight;
	
	private boolean fell = false;
	
	private org.andengine.b.a.c camera;
	
	public FallingBoulder(float x, float y, float height, float angle, float triggerHeight) {
		super(x, y, height, angle, 
				ResourceManager.getInstance().getRegion("GAME_ROCK"));
		
		this.triggerHeight = triggerHeight;	
		camera = SceneManager.getInstance().getActivity().d();
	}	
	
	@Override
	protected void createBody(final float angle) {
		// bodyDef must be changed before the body is built from it. This gives the boulder 2.5 in
		// place of the base 0.3.
		bodyDef.density = 2.5f;
		body = org.andengine.d.a.a.d.b(world, this, BodyType.StaticBody,
				bodyDef);

		super.createBody(angle);
	}
	
	@Override
	protected void a(final float dt) {
		super.a(dt);
		// Fires once, when camera.d() exceeds A_() - triggerHeight: with A_() at 500 and
		// triggerHeight 200, that means above 300.
		if (!fell && camera.d() > A_() - triggerHeight) {
			fell = true;
			// Queued rather than applied in the update, the same as in the other triggered rocks.
			world.postRunnable(new Runnable() {
				@Override
				public void run() {
					body.setType(BodyType.DynamicBody);
				}
			});
		}
	}
	
}
