/*
 * Adds a battery picture on top of the shared UpgradeIcon base. The constructor builds it from the
 * UPGRADE_ICONBATTERY region at (36, 23) and passes it to a(...) before calling initChildren().
 * a() handles the picture before the base class.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

public class BatteryUpgrade extends UpgradeIcon {
	private a_2 batteryIcon;
	
	public BatteryUpgrade(float x, float y, SpriteClickListener listener) {
		super(x, y, listener);
		
		batteryIcon = new a_2(
				36, 
				23, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONBATTERY"), 
				SceneManager.getInstance().getTextureManager());
		
		a(batteryIcon);
		
		initChildren();
	}

	@Override
	public void a() {
		batteryIcon.S();
		batteryIcon.a();
		super.a();
	}
}
