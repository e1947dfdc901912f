package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Rubble
 *
 * @description: Class for the stump scenery object, the one scenery region of the game atlas that
 *               no other object shows
 *
 */
public class Rubble extends Platform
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
	public Rubble(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle) 
	{
		// The same order as Shovel: pAngle goes fourth, ahead of a fixed 0. width and height go
		// sixth and seventh.
		super(pX, pY, pZ, pAngle, 0, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_STUMP"));
	}	
	
}
