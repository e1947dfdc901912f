package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Volcano
 *
 * @description: Class that implements the volcano scenery object
 *
 */
public class Volcano extends Platform
{

	/**
	 * Constructor for the class
	 * 
	 * @param pX
	 * @param pY
	 * @param pZ
	 * @param pWidth
	 * @param pHeight
	 * @param pAngle
	 */
	public Volcano(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pHeight goes fourth and pAngle seventh, unlike Shovel and similar classes, which pass
		// the angle fourth.
		super(pX, pY, pZ, pHeight, 0, pWidth, pAngle, ResourceManager.getInstance().getRegion("GAME_VULCANO"));
	}

}
