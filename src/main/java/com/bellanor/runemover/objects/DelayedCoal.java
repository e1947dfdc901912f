/*
 * DelayedCoal keeps Coal's body, sound and one-time guard and changes only the trigger point: the
 * lump turns dynamic once camera.d() is within 2000 below its x.
 */
package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public class DelayedCoal extends Coal {
	public DelayedCoal(float _x, float _y, float _x2, float _y2) {
		super(_x, _y, _x2, _y2);
	}
	
	@Override
	protected void checkActivation() {
		float d = camera.d();
		// For example, a lump at x = 3000 switches once camera.d() passes 1000.
		if(d > getX() - 2000) {
			triggered = true;
			world.a(new Runnable() { 
				public void run() {
					body.setType(BodyType.DynamicBody);
				}
			});
		}
	}
}
