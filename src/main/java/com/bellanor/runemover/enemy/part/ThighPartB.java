/*
 * Uses the same region lookup as ThighPartA, so type SUICIDEZOMBIE loads the region
 * GAME_SUICIDEZOMBIE_THIGH.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class ThighPartB extends BodyPart {

	public ThighPartB(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_THIGH"));
	}
}
