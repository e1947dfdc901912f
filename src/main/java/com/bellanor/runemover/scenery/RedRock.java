package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: RedRock
 *
 * @description: Class that implements the red rock scenery object
 *
 */
public class RedRock extends Platform
{
	private float triggerX;
	private boolean triggered = false;
	private float startX;
	
	/**
	 * Constructor for class
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param width
	 * @param height
	 * @param angle
	 */
	public RedRock(float x, float y, float z, float width, float height, float angle, float pX, float pTriggerX)
	{
		// width goes fourth and height sixth, the reverse of this constructor's order.
		super(x, y, z, width, 43, height, angle, ResourceManager.getInstance().getRegion("GAME_REDROCK"));
		triggerX = pTriggerX;
		startX = pX;
	}
	
	@Override
	protected void a(float s)
	{
		super.a(s);
		
		float cameraCenterX = player.k();
		
		// Start the rock's movement once, when the camera centre passes the trigger x
		if(!triggered && cameraCenterX > triggerX)
		{
			// The flag stops the sequence being added again on later frames while the camera centre
			// stays past the trigger x.
			triggered = true;
			// B_() is read at trigger time, and the x for both steps comes from pX, not x.
			org.andengine.c.a.m sequence = new org.andengine.c.a.m(new org.andengine.c.a.l(startX, B_(), B_()+1300), new org.andengine.c.a.o(startX, 720));
			a(sequence);
		}
	}
}
