/*
 * Adds an UPGRADE_ICONTIRES image at (49, 21) on top of the base upgrade icon.
 */
package com.bellanor.runemover.hud;

import org.andengine.c.f.a_2;

import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class TiresUpgradeIcon extends UpgradeIcon {

	private a_2 tiresIcon = new a_2(49, 21, ResourceManager.getInstance().getRegion("UPGRADE_ICONTIRES"), SceneManager.getInstance().getTextureManager());
	
	public TiresUpgradeIcon(float pX, float pY, SpriteClickListener pListener) {
		super(pX, pY, pListener);

		a(tiresIcon);
		
		// Called after the tires image is attached, so the chains and MAX label are attached after
		// it.
		initChildren();
	}
	
	@Override
	public void a() {
		tiresIcon.S();
		tiresIcon.a();
		
		super.a();
	}
	

}
