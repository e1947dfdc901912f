/*
 * Uses the same region lookup as UpperArmPartA, so type GREENZOMBIE loads the region
 * GAME_GREENZOMBIE_UPPERARM.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class UpperArmPartB extends BodyPart {

	public UpperArmPartB (float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().
				getRegion("GAME_"+type+"_UPPERARM"));
	}
}
