/*
 * A static red rock with the six-point hull that turns dynamic and receives a force of 10 along +y
 * once camera.k() passes triggerX. Its filter has category 8 with mask 0x0002 only, narrower than
 * SlidingRock's 0x000F. disableCollisions is empty, so the base class never replaces that filter.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ThrowRock extends PhysicsObject {

	private float triggerX;
	
	private boolean thrown = false;
	
	private org.andengine.b.a.c camera;
	
	public ThrowRock(float x, float y, float width, float height,
			float angle, float triggerX) {
		super(x, y, width, height, 0.0f, angle,
				ResourceManager.getInstance().getRegion("GAME_REDROCK"));
		
		this.triggerX = triggerX;
		camera = SceneManager.getInstance().getActivity().d();
	}	
	
	@Override
	protected void createBody(final float angle) {
		// The hull matches DropRock and SlidingRock. With p() at 72 and q() at 36, the third point
		// is (0.37931, -0.15909).
		float scaleX = p() / 72f;
        float scaleY = q() / 72f;
        bodyDef.filter.categoryBits = 8;
        bodyDef.filter.maskBits = 0x0002;
        
        Vector2[] physicsShape = new Vector2[] { 
                        new Vector2(-0.42529f * scaleX, -0.16477f * scaleY),
                        new Vector2(0.12644f * scaleX, -0.45455f * scaleY), 
                        new Vector2(0.37931f * scaleX, -0.31818f * scaleY),
                        new Vector2(0.41379f * scaleX, 0.38636f * scaleY), 
                        new Vector2(-0.05747f * scaleX, 0.44886f * scaleY),
                        new Vector2(-0.35057f * scaleX, 0.35795f * scaleY) };
        
        body = org.andengine.d.a.a.d.a(world, this, physicsShape,
				BodyType.StaticBody,
				bodyDef);

		super.createBody(angle);
	}
	
	@Override
	protected void a(final float dt) {
		super.a(dt);
		// thrown makes the throw one-shot, so the force is applied only once.
		if (!thrown && camera.k() > triggerX) {
			thrown = true;
			world.postRunnable(new Runnable() {
				@Override
				public void run() {
					// The type changes before the force is applied, because a static body ignores
					// forces.
					body.setType(BodyType.DynamicBody);
					// The force acts through one world step, and true wakes the body.
					body.applyForceToCenter(0, 10.0f, true);
				}
			});
		}
	}
	
	@Override
	protected void disableCollisions() {}
	
}
