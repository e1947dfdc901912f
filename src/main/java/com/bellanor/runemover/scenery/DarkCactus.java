package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: DarkCactus
 *
 * @description: Class that implemnts the dark cactus scenery object
 *
 */
public class DarkCactus extends Platform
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
	public DarkCactus(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth argument is fixed at 0 and the fifth at 18. width and height go sixth and
		// seventh.
		super(pX, pY, pZ, 0, 18, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_DARKCACTUS"));
	}

}
