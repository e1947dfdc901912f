/*
 * Copies a Box2D body's pose onto an entity each time a_ runs. The body position is multiplied by
 * the pixel scale and passed to entity.b. The body angle passes through org.andengine.e.g.a.a
 * before it goes to entity.h. The two flags let either copy be switched off.
 */
package com.bellanor.runemover.core.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class PhysicsConnector implements org.andengine.b.b.d {

	protected final b_2 entity;
	protected final Body body;

	protected final float pixelScale;

	protected final float halfWidth;
	protected final float halfHeight;

	protected boolean updatePosition;
	protected boolean updateRotation;

	public PhysicsConnector(final a_2 entity, final float pWidth, final float pHeight, final Body pBody) {
		this(entity, pWidth, pHeight, pBody, true, true);
	}

	public PhysicsConnector(final a_2 entity, final float pWidth, final float pHeight, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		// Without a given scale 72 is used, so a body at (2, 3) gives (144, 216).
		this(entity, pWidth, pHeight, pBody, pUpdatePosition, pUpdateRotation, 72.0f);
	}

	public PhysicsConnector(final a_2 entity, final float pWidth, final float pHeight, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pPixelScale) {
		this.entity = entity;
		
		this.body = pBody;
		this.updatePosition = pUpdatePosition;
		this.updateRotation = pUpdateRotation;
		this.pixelScale = pPixelScale;
		this.halfWidth = pWidth * 0.5f;
		this.halfHeight = pHeight * 0.5f;
	}

	@Override
	public void a_(final float pSecondsElapsed) {
		final b_2 entity = this.entity;
		final Body body = this.body;

		// Both flags are read on every call, so a change takes effect on the next call.
		if(this.updatePosition) {
			final Vector2 position = body.getPosition();
			final float pixelScale = this.pixelScale;
			entity.b(position.x * pixelScale, position.y * pixelScale);
		}

		if(this.updateRotation) {
			entity.h(org.andengine.e.g.a.a(body.getAngle()));
		}
	}

	@Override
	public void p_() {

	}

}
