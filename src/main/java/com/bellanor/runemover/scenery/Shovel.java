package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Shovel
 *
 * @description: Class for the shovel scenery object
 *
 */
public class Shovel extends Platform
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
	public Shovel(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle) 
	{
		// pAngle goes fourth, ahead of a fixed 0. width and height go sixth and seventh.
		super(pX, pY, pZ, pAngle, 0, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_SHOVEL"));
	}	
	
}
