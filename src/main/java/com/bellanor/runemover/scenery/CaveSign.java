package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: CaveSign
 *
 * @description: Class that implements a cave sign scenery object
 *
 */
public class CaveSign extends Platform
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
	public CaveSign(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle) 
	{
		// pAngle goes fourth and a fixed 24 fifth. width and height follow, sixth and seventh.
		super(pX, pY, pZ, pAngle, 24, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_CAVESIGN"));
	}

}
