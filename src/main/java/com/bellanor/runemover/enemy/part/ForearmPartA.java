/*
 * Body part sprite whose region key is GAME_ plus type plus _FOREARM, for example
 * GAME_GREENZOMBIE_FOREARM.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class ForearmPartA extends BodyPart 
{
	public ForearmPartA(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_FOREARM"));		
	}
}
