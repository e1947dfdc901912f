package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: DarkTreeOne
 *
 * @description: Class that implements dark tree #1 scenery object
 *
 */
public class DarkTreeOne extends Platform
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
	public DarkTreeOne(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// pZ is doubled before it is passed, so 1.5 becomes 3. The fourth argument is fixed at 3
		// and the fifth at 43.
		super(pX, pY, pZ*2, 3, 43, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_DARKTREE1"));
	}

}
