package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Scarecrow
 *
 * @description: Class for the scarecow scenery object
 *
 */
public class Scarecrow extends Platform
{
	/**
	 * Constructor for the class
	 * @param x
	 * @param y
	 * @param z
	 * @param width
	 * @param height
	 */
	public Scarecrow(float x, float y, float z, float width, float height) 
	{
		// Fixed 2 and 45 fill the fourth and fifth slots. width and height go sixth and seventh.
		super(x, y, z, 2, 45, width, height, ResourceManager.getInstance().getRegion("GAME_SCARECROW"));
	}
}
