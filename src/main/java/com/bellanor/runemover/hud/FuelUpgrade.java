/*
 * Puts a fuel picture on the UpgradeIcon base. It is built from UPGRADE_ICONFUEL at (48, 17) and
 * passed to a(...), and only then is initChildren() called. a() handles it before the base.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

public class FuelUpgrade extends UpgradeIcon {
	private a_2 fuelIcon;
	
	public FuelUpgrade(float x, float y, SpriteClickListener listener) {
		super(x, y, listener);
		
		fuelIcon = new a_2(
				48, 
				17, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONFUEL"), 
				SceneManager.getInstance().getTextureManager());
		
		a(fuelIcon);
		
		initChildren();
	}

	@Override
	public void a() {
		fuelIcon.S();
		fuelIcon.a();
		super.a();
	}
}
