package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: WarningSign
 *
 * @description: Class that implements the warning sign scenery object
 *
 */
public class WarningSign extends Platform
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
	public WarningSign(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// The fourth argument is fixed at 0 and the fifth at 21, the same pair SlowSign passes.
		super(pX, pY, pZ, 0, 21, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_WARNINGSIGN"));
	}

}
