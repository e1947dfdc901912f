package com.bellanor.runemover.scenery;

import com.bellanor.runemover.objects.Platform;
import com.bellanor.runemover.resources.ResourceManager;

/**
 * 
 * @class: Pole
 * 
 * @description: Class for the pole scenery object
 *
 */
public class Pole extends Platform 
{
	
	/**
	 * Constructor for the class
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param width
	 * @param height
	 */
	public Pole(float x, float y, float z, float width, float height)
	{
		// height goes fourth and width sixth, with 21.5f between them and a fixed 0 seventh.
		super(x, y, z, height, 21.5f, width, 0, ResourceManager.getInstance().getRegion("GAME_POLE"));
	}
}
