/*
 * Body part sprite whose region key is GAME_ plus type plus _THIGH, for example
 * GAME_SUICIDEZOMBIE_THIGH.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class ThighPartA extends BodyPart {

	public ThighPartA(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_THIGH"));
	}
}
