/*
 * Body part sprite whose region key is GAME_ plus type plus _HEAD, so MINERZOMBIE gives
 * GAME_MINERZOMBIE_HEAD.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class HeadPart extends BodyPart {

	public HeadPart(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_HEAD"));
	}
}
