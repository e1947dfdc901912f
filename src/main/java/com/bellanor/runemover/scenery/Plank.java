package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Plank
 *
 * @description: Class that implements the plank scenery object
 *
 */
public class Plank  extends Platform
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
	public Plank(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// pWidth goes fourth and pHeight sixth. A fixed -1 fills the seventh slot.
		super(pX, pY, pZ, pWidth, 0, pHeight, -1, ResourceManager.getInstance().getRegion("GAME_PLANK"));
	}

}
