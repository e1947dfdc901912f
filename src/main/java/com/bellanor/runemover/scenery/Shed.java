package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Shed
 *
 * @description: Class that implements the shed scenery object
 *
 */
public class Shed extends Platform
{

	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 * @param pHeight
	 */
	public Shed(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth and fifth arguments are both fixed at 0. width and height follow, sixth and
		// seventh.
		super(pX, pY, pZ, 0, 0, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_SHED"));
	}

}
