/*
 * A rock with a six-point hull that stays static until camera.k() exceeds triggerX, and then
 * becomes dynamic. The base constructor builds the body through createBody before triggerX is
 * stored, which works because createBody does not read it. Each update checks the trigger, and the
 * released flag makes the type change happen at most once.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class DropRock extends PhysicsObject {

	private float triggerX;
	
	private boolean released = false;
	
	private org.andengine.b.a.c camera;
	
	public DropRock(float x, float y, float width, float height,
			float angle, float triggerX) {
		super(x, y, width, height, 0.0f, angle,
				ResourceManager.getInstance().getRegion("GAME_REDROCK"));
		
		this.triggerX = triggerX;
		camera = SceneManager.getInstance().getActivity().d();
	}	
	
	@Override
	protected void createBody(final float angle) {
		// Hull points are fractions of a 72-unit reference, scaled by p() and q(). With p() at
		// 144, scaleX is 2 and the first point's x becomes -0.85058.
		float scaleX = p() / 72f;
        float scaleY = q() / 72f;
        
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
		// Once released is set, later frames past triggerX queue nothing more.
		if (!released && camera.k() > triggerX) {
			released = true;
			// The type change is queued on world.postRunnable rather than applied inside this
			// update.
			world.postRunnable(new Runnable() {
				@Override
				public void run() {
					body.setType(BodyType.DynamicBody);
				}
			});
		}
	}
	
}
