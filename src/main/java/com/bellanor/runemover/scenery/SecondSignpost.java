package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: SecondSignpost
 *
 * @description: Class that implements the second signpost scenery object
 *
 */
public class SecondSignpost extends Platform
{

	/**
	 * Constructor for the cass
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 * @param pHeight
	 */
	public SecondSignpost(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// Differs from Signpost only in the region key and in a fifth argument of 20 instead of
		// 28.
		super(pX, pY, pZ, 0, 20, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_SIGNPOST2"));
	}

}
