package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: CaveEntrance
 *
 * @description: Class that implements the cave entrance scenery object
 *
 */
public class CaveEntrance extends Platform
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
	public CaveEntrance(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth and 177 fifth. width and height follow, sixth and seventh, in this
		// constructor's order.
		super(pX, pY, pZ, pAngle, 177, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_CAVEENTRANCE"));
	}

}
