/*
 * A static red rock that shifts itself by slideDistance through g(B_() + slideDistance) in the
 * constructor. Once camera.k() passes triggerX, it runs a modifier over slideDuration from B_() to
 * B_() - slideDistance. The modifier is added through the activity's a(Runnable) rather than the
 * physics world, and the body stays static. disableCollisions is empty, so the base 2000-unit
 * check leaves its filter alone.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class SlidingRock extends PhysicsObject {
	
	private float triggerX;
	private float slideDuration;
	private float slideDistance;
	
	private boolean hit = false;
	
	private org.andengine.b.a.c camera;
	
	public SlidingRock(float x, float y, float width, float height, float slideDistance, 
			float angle, float triggerX, float slideDuration) {
		super(x, y, width, height, 0.0f, angle,
				ResourceManager.getInstance().getRegion("GAME_REDROCK"));
		
		this.triggerX = triggerX;
		this.slideDuration = slideDuration;
		this.slideDistance = slideDistance;
		camera = SceneManager.getInstance().getActivity().d();
		// Runs after createBody has already built the body during base construction.
		g(B_() + slideDistance);
	}	
	
	@Override
	protected void createBody(final float angle) {
		float scaleX = p() / 72f;
        float scaleY = q() / 72f;
        // Category 8 and mask 0x000F go into this instance's bodyDef before the body is built, so
        // they apply to this rock's fixture.
        bodyDef.filter.categoryBits = 8;
        bodyDef.filter.maskBits = 0x000F;
        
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
		// hit makes the slide one-shot.
		if (!hit && camera.k() > triggerX) {
			hit = true;
			SceneManager.getInstance().getActivity().a(new Runnable () {
				@Override
				public void run() {
					// B_() is read when the runnable runs. If it reads 140 and slideDistance is
					// 40, the modifier goes from 140 to 100.
					a(new org.andengine.c.a.l(slideDuration, B_(), B_() - slideDistance));						
				}
			});
		}
	}
	
	/**
	 * Empty, so the base update never replaces this rock's collision filter.
	 */
	@Override
	protected void disableCollisions() {}
	
}
