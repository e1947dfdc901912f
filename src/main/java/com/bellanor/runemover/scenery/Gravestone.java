package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Gravestone
 *
 * @description: Class that implements a gravestone scenery object
 *
 */
public class Gravestone extends Platform
{

	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 */
	public Gravestone(float pX, float pY, float pZ, float pWidth)
	{
		// There is no height parameter. A fixed 2 goes fourth, 20 fifth and -1 seventh.
		super(pX, pY, pZ, 2, 20, pWidth, -1, ResourceManager.getInstance().getRegion("GAME_GRAVESTONE"));
	}

}
