/*
 * Uses the same region lookup as CalfPartA, so type SUICIDEZOMBIE loads the region
 * GAME_SUICIDEZOMBIE_CALF.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class CalfPartB extends BodyPart {
	public CalfPartB(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_CALF"));
	}
}
