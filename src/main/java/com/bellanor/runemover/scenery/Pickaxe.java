package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Pickaxe
 *
 * @description: Class that implements a pickaxe scenery object
 *
 */
public class Pickaxe extends Platform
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
	public Pickaxe(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth and a fixed 21 fifth. width and height follow, sixth and seventh.
		super(pX, pY, pZ, pAngle, 21, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_PICKAXE"));
	}

}
