/*
 * Adds an engine picture to the UpgradeIcon base. The picture comes from UPGRADE_ICONENGINE at
 * (30, 18) and is passed to a(...) before initChildren() runs. a() handles it ahead of the base
 * class.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

public class EngineUpgrade extends UpgradeIcon {
	private a_2 engineIcon;
	
	public EngineUpgrade(float x, float y, SpriteClickListener listener) {
		super(x, y, listener);
		
		engineIcon = new a_2(
				30, 
				18, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONENGINE"), 
				SceneManager.getInstance().getTextureManager());
		
		a(engineIcon);
		
		initChildren();
	}

	@Override
	public void a() {
		engineIcon.S();
		engineIcon.a();
		super.a();
	}
}
