/*
 * Uses the same region lookup as ForearmPartA, so type GREENZOMBIE loads the region
 * GAME_GREENZOMBIE_FOREARM.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class ForearmPartB extends BodyPart {
	public ForearmPartB(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_FOREARM"));		
	}
}
