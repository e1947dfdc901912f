package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: OldTreeOne
 *
 * @description: Class that implements old tree #1 scenery object
 *
 */
public class OldTreeOne extends Platform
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
	public OldTreeOne(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// pZ is doubled before it is passed, so 2 becomes 4. The fourth argument is fixed at 3 and
		// the fifth at 54.
		super(pX, pY, pZ*2, 3, 54, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_OLDTREE1"));
	}

}
