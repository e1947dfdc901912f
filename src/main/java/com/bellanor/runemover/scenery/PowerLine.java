package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: PowerLine
 * 
 * @description: Class that implements the power line scenery object
 *
 */
public class PowerLine extends Platform
{

	/**
	 * Constructor for class
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param width
	 * @param angle
	 */
	public PowerLine(float x, float y, float z, float width, float angle) 
	{		
		// A fixed 1 takes the third slot, so z moves to the fourth. Then come 40, width and angle.
		super(x, y, 1, z, 40, width, angle, ResourceManager.getInstance().getRegion("GAME_POWERLINE"));
	}
}
