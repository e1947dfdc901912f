/*
 * Body part sprite whose region key is GAME_ plus type plus _TORSO, for example
 * GAME_GREENZOMBIE_TORSO.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class TorsoPart extends BodyPart {
	
	public TorsoPart (float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY,  ResourceManager.getInstance().getRegion("GAME_"+type+"_TORSO"));
	}
}
