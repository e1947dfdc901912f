package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: FatCactus
 *
 * @description: Class that implements the fat cactus scenery object
 *
 */
public class FatCactus extends Platform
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
	public FatCactus(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth argument is fixed at 0 and the fifth at 32. width and height go sixth and
		// seventh.
		super(pX, pY, pZ, 0, 32, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_CACTUSFAT"));
	}

}
