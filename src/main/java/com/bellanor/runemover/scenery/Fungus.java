package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Fungus
 *
 * @description: Class that implements the fungus scenery object
 *
 */
public class Fungus extends Platform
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
	public Fungus(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth and a fixed 8 fifth. width and height follow, sixth and seventh.
		super(pX, pY, pZ, pAngle, 8, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_FUNGUS"));
	}

}
