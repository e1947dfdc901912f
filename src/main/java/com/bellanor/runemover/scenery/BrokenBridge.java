/*
 * Places the broken-bridge region as a Platform with a fixed 32 argument; when the inherited
 * flipped flag is set, the constructor calls f with A_()+n() and d with -n().
 */
package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class	: BrokenBridge
 *
 * @description	: Scenery class representing a broken bridge
 */
public class BrokenBridge extends Platform
{

	public BrokenBridge(float pX, float pY, float pDepth, float pWidth,	float pHeight, float pAngle) 
	{
		super(pX, pY, pDepth, pAngle, 32, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_BROKENBRIDGE"));
		if(flipped)
		{
			f(A_()+n());
			d(-n());
		}
	}

}
