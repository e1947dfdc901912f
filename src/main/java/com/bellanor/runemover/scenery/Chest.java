package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Chest
 *
 * @description: Class that implements the chest scenery object
 *
 */
public class Chest extends Platform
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
	public Chest(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth and a fixed 29 fifth. width and height follow, sixth and seventh.
		super(pX, pY, pZ, pAngle, 29, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_CHEST"));
	}

}
