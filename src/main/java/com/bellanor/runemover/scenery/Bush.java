package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Bush
 *
 * @description: Class that implements the bush scenery object
 *
 */
public class Bush extends Platform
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
	public Bush(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth argument is fixed at 2, as in Scarecrow and LeafPile, and the fifth at 0.
		super(pX, pY, pZ, 2, 0, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_BUSH"));
	}
}
