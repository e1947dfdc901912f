package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: LongGrass
 *
 * @description: Class that implements the long grass scenery object
 *
 */
public class LongGrass extends Platform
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
	public LongGrass(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth and fifth arguments are both fixed at 0. width and height go sixth and
		// seventh, in order.
		super(pX, pY, pZ, 0, 0, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_LONGGRASS"));
	}

}
