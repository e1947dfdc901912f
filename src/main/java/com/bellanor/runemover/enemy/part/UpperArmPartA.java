/*
 * Body part sprite whose region key is GAME_ plus type plus _UPPERARM, so GREENZOMBIE gives
 * GAME_GREENZOMBIE_UPPERARM.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class UpperArmPartA extends BodyPart {

	public UpperArmPartA(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().
				getRegion("GAME_"+type+"_UPPERARM"));
	}
}
