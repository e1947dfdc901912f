package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: StoneBridge
 * 
 * @description: Class that implements the stone bridge scenery object
 *
 */
public class StoneBridge  extends Platform
{
	/**
	 * Constructor for the class
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param width
	 * @param height
	 * @param angle
	 */
	public StoneBridge(float x, float y, float z, float width, float height, float angle) 
	{	
		super(x, y, z, height, 6, width, angle, ResourceManager.getInstance().getRegion("GAME_BRIDGESTONE"));
		// Only when flipped: f gets A_() plus n(), then d gets -n(). A_() 100 and n() 40 give 140
		// and -40.
		if(flipped)
		{
			f(A_()+n());
			d(-n());
		}
	}
}
