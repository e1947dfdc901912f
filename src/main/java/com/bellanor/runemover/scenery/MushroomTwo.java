package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: MushroomTwo
 *
 * @description: Class the implements the mushroom #2 scenery object
 *
 */
public class MushroomTwo extends Platform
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
	public MushroomTwo(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// Same as MushroomOne except for the region key and a fifth argument of 18 instead of 17.
		super(pX, pY, pZ, pAngle, 18, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_MUSHROOM2"));
	}
}
