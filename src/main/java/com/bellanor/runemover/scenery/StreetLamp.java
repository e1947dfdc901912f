package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: StreetLamp
 *
 * @description: Class that implements the street lamp scenery object
 *
 */
public class StreetLamp extends Platform
{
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
	public StreetLamp(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth, ahead of a fixed 0. width and height follow, sixth and seventh, in
		// this constructor's order.
		super(pX, pY, pZ, pAngle, 0, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_LAMP"));
	}

}
