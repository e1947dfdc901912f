/*
 * A single UPGRADE_UPGRADESTEP image with three preset values passed to b(): 1.0 full, 0.75
 * partial and 0.15 empty. UpgradeChainBar switches each step between these.
 */
package com.bellanor.runemover.hud;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class UpgradeStep extends a_2 {

	public UpgradeStep(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().getRegion("UPGRADE_UPGRADESTEP"), SceneManager.getInstance().getTextureManager());
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void setFull() {
		b(1.0f);
	}
	
	public void setEmpty() {
		b(0.15f);
	}
	
	public void setPartial() {
		b(0.75f);
	}
	

}
