package com.bellanor.runemover.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * A static broken bridge
 *
 */
public class BrokenBridge extends PhysicsObject {
	public BrokenBridge(float _x, float _y, float _x2, float _y2, float _angle) {
		super(_x, _y, _x2, _y2, _angle, ResourceManager.getInstance().getRegion("GAME_BROKENBRIDGE"));
	}
	
	@Override
	protected void createBody(float density) {
		float sx = getWidth() / 72f;
		float sy = getHeight() / 72f;
		
		// Flipped bridges use a roughly mirrored triangle; each shape has three vertices.
		if(flipped) {
			final Vector2[] VERTICES = {
				new Vector2(-0.49123f * sx, -0.47761f * sy),
				new Vector2( 0.48246f * sx, -0.29104f * sy),
				new Vector2( 0.48246f * sx, -0.21642f * sy)
			};
			
			body = org.andengine.d.a.a.d.a(world, this, VERTICES, BodyType.StaticBody, bodyDef);
			// The shift by the sprite width and the mirroring negative width come after the body
			// is built, as in the scenery BrokenBridge; e.g. x = 50 with width 100 becomes 150.
			setX(getX() + getWidth());
			d(-getWidth());
		}
		else {
			final Vector2[] VERTICES = {
				new Vector2( 0.47807f * sx, -0.49254f * sy),
				new Vector2( 0.38158f * sx, -0.38060f * sy),
				new Vector2(-0.48684f * sx, -0.27612f * sy)
			};
			
			body = org.andengine.d.a.a.d.a(world, this, VERTICES, BodyType.StaticBody, bodyDef);
		}
		super.createBody(density);
	}
}
