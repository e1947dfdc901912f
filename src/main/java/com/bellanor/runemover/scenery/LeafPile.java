package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: LeafPile
 *
 * @description: Class that implements the leaf pile scenery object
 *
 */
public class LeafPile extends Platform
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
	public LeafPile(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth argument is fixed at 2 and the fifth at 31. width and height go sixth and
		// seventh.
		super(pX, pY, pZ, 2, 31, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_LEAVES"));
	}

}
