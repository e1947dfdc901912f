package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: EvilEye
 *
 * @description: Class for the evil eye scenery object
 *
 */
public class EvilEye extends Platform
{
	private float triggerX;
	
	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 * @param pHeight
	 * @param pAngle
	 */
	public EvilEye(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle, float pTriggerX)
	{
		// pHeight goes fourth and pAngle seventh, as in Volcano.
		super(pX, pY, pZ, pHeight, 3, pWidth, pAngle, ResourceManager.getInstance().getRegion("GAME_EVILEYE"));
		triggerX = pTriggerX;
		d(false);
		// Only a positive pAngle gets d(-n()). Zero or a negative angle leaves it as set.
		if(pAngle > 0) d(-n());
	}
	
	@Override
	protected void a(float s)
	{
		super.a(s);
		float cameraCenterX = player.k();
		
		// Show the eye once the camera centre passes the trigger x
		if(!F() && cameraCenterX > triggerX)
		{
			// There is no separate flag. F() is the guard, so d(true) runs only while F() is
			// false.
			d(true);
		}
	}

}
