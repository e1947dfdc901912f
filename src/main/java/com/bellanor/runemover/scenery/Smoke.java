package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Smoke
 *
 * @description: Class that implements the smoke scenery object
 *
 */
public class Smoke extends Platform
{
	private float triggerX;
	private boolean triggered;
	private float startX;
	private float startY;
	private float endY;
	
	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 */
	public Smoke(float pX, float pY, float pZ, float pStartX, float pStartY, float pEndY, float pTriggerX)
	{
		// pStartY fills the third slot and pZ the fourth. A width of 0 and -1 follow.
		super(pX, pY, pStartY, pZ, 0, 0, -1, ResourceManager.getInstance().getRegion("GAME_SMOKE"));
		triggerX = pTriggerX;
		triggered = false;
		startX = pStartX;
		startY = pStartY;
		endY = pEndY;
	}
	
	@Override
	protected void a(float s)
	{
		super.a(s);
		float cameraCenterX = player.k();
		
		// Start the smoke animation once, when the camera centre passes the trigger x
		if(!triggered && cameraCenterX > triggerX)
		{
			// Set before the sequence is built, so the sequence is added only once.
			triggered = true;
			// The first step gets startX, startY and endY. The second gets .2f, endY and 0, so its
			// middle value repeats the first step's last.
			org.andengine.c.a.r sequence = new org.andengine.c.a.r(new org.andengine.c.a.q(startX, startY, endY), new org.andengine.c.a.q(.2f, endY, 0));
			a(sequence);
		}
	}
}
