package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: GarbageCan
 *
 * @description: Class that implements the garbage can scenery object
 *
 */
public class GarbageCan extends Platform
{

	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 */
	public GarbageCan(float pX, float pY, float pZ, float pWidth)
	{
		// There is no height parameter. A fixed -1 fills the seventh slot, as in Gravestone, Plank
		// and Smoke.
		super(pX, pY, pZ, 0, 0, pWidth, -1, ResourceManager.getInstance().getRegion("GAME_GARBAGECAN"));
	}

}
