package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Signpost
 *
 * @description: Class that implements the signpost scenery object
 *
 */
public class Signpost extends Platform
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
	public Signpost(float pX, float pY, float pZ, float pWidth, float pHeight) 
	{
		// The fourth argument is fixed at 0 and the fifth at 28. width and height follow in order.
		super(pX, pY, pZ, 0, 28, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_SIGNPOST"));
	}
}
