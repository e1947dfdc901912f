package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: OldTreeTwo
 *
 * @description: Class that implements an old tree scenery object
 *
 */
public class OldTreeTwo extends Platform
{

	/**
	 * Constructor fo the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 * @param pHeight
	 */
	public OldTreeTwo(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// pZ is doubled, as in OldTreeOne. The fourth argument is fixed at 3 and the fifth at 33.
		super(pX, pY, pZ*2, 3, 33, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_OLDTREE2"));
	}

}
