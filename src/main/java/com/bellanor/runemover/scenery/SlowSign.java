package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: SlowSign
 *
 * @description: Class that implements the slow sign scenery object
 *
 */
public class SlowSign extends Platform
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
	public SlowSign(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// Same arguments as WarningSign: 0 fourth and 21 fifth, then width and height.
		super(pX, pY, pZ, 0, 21, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_SLOWSIGN"));
	}

}
