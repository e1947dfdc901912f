/*
 * Adds an UPGRADE_ICONTRANSMISSIONS image at (40, 10) on top of the base upgrade icon.
 */
package com.bellanor.runemover.hud;

import org.andengine.c.f.a_2;

import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class TransmissionUpgradeIcon extends UpgradeIcon {

	private a_2 transmissionIcon = new a_2(40, 10, ResourceManager.getInstance().getRegion("UPGRADE_ICONTRANSMISSIONS"), SceneManager.getInstance().getTextureManager());
	
	public TransmissionUpgradeIcon(float pX, float pY, SpriteClickListener pListener) {
		super(pX, pY, pListener);
		
		a(transmissionIcon);
		
		// Called after this image is attached, so the base class's chains and MAX label are
		// attached after it.
		initChildren();
	}
	
	@Override
	public void a() {
		transmissionIcon.S();
		transmissionIcon.a();
		
		super.a();
	}
	
}
