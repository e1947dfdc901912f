package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: DarkTreeTwo
 *
 * @description: Class that implements dark tree #2 scenery object
 *
 */
public class DarkTreeTwo extends Platform
{

	/**
	 * Constructor for class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 * @param pHeight
	 */
	public DarkTreeTwo(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// pZ is doubled before it is passed, so 2 becomes 4. The fourth argument is fixed at 4 and
		// the fifth at 54.
		super(pX, pY, pZ*2, 4, 54, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_DARKTREE2"));
	}

}
