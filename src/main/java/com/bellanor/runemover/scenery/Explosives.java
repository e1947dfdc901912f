package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Explosives
 *
 * @description: Class that implements the explosives scenery object
 *
 */
public class Explosives extends Platform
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
	public Explosives(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// Same layout as Pole: height fourth, 21.5f fifth, width sixth and a fixed 0 seventh.
		super(pX, pY, pZ, pHeight, 21.5f, pWidth, 0, ResourceManager.getInstance().getRegion("GAME_EXPLOSIVES"));
	}

}
