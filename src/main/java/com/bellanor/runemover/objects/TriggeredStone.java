package com.bellanor.runemover.objects;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public class TriggeredStone extends SimpleStone2 {
	private float triggerX;
	private boolean triggered2;
	
	public TriggeredStone(float _x, float _y, float _scale, float _angle, float _visible, float _triggerX) {
		super(_x, _y, _scale, _angle);
		triggerX = _triggerX;
		// Set up front so SimpleStone2's distance trigger never fires; this stone switches only on
		// the camera.k() check below.
		triggered = true;
		triggered2 = false;
		// Zero or negative _visible keeps the stone hidden until it triggers.
		setVisible(_visible > 0);
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		float d = camera.k();
		if(!triggered2 && d > triggerX) {
			triggered2 = true;
			setVisible(true);
			world.a(new Runnable() { 
				public void run() {
					body.setType(BodyType.DynamicBody);
				}
			});
		}
	}
}
