package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: CrystalLayer
 *
 * @description: Class that implements the crystal layer scenery object
 *
 */
public class CrystalLayer extends Platform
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
	public CrystalLayer(float pX, float pY, float pZ, float pWidth, float pHeight, float pAngle)
	{
		// pAngle goes fourth and a fixed 45 fifth. width and height follow, sixth and seventh, in
		// order.
		super(pX, pY, pZ, pAngle, 45, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_CRYSTALLAYER"));
	}

}
