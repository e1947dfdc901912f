/*
 * Body part sprite whose region key is GAME_ plus type plus _PELVIS, for example
 * GAME_SUICIDEZOMBIE_PELVIS.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.ResourceManager;

public class PelvisPart extends BodyPart {
	public PelvisPart(float mOffsetX, float mOffsetY, String type) {
		super(mOffsetX, mOffsetY, ResourceManager.getInstance().getRegion("GAME_"+type+"_PELVIS"));
	}
}
