package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Wheelbarrow
 *
 * @description: Class that implements the wheelbarrow scenery object
 *
 */
public class Wheelbarrow extends Platform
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
	public Wheelbarrow(float pX, float pY, float pZ, float pWidth, float pHeight)
	{
		// Fixed 0 goes fourth and 56 fifth. width and height keep their order, sixth and seventh.
		super(pX, pY, pZ, 0, 56, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_WHEELBARROW"));
	}

}
