package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Obelisk
 *
 * @description: Class that implements the obelisk scenery object
 *
 */
public class Obelisk extends Platform
{

	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 */
	public Obelisk(float pX, float pY)
	{
		// Everything past pX and pY is fixed: 1 third, 3 fourth, 0 and 0, then -1.
		super(pX, pY, 1, 3, 0, 0, -1, ResourceManager.getInstance().getRegion("GAME_OBELISK"));
	}

}
