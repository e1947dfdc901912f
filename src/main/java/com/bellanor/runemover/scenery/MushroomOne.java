package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: MushroomOne
 *
 * @description: Class that implements mushroom #1 scenery object
 *
 */
public class MushroomOne extends Platform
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
	public MushroomOne(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth and a fixed 17 fifth. width and height follow, sixth and seventh, in
		// order.
		super(pX, pY, pZ, pAngle, 17, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_MUSHROOM1"));
	}

}
