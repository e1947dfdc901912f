/*
 * Body part sprite whose region key is GAME_ plus type plus _CALF, for example
 * GAME_SUICIDEZOMBIE_CALF.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class CalfPartA extends BodyPart {
	public CalfPartA(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_CALF"));
	}
}
