/*
 * Builds a rounded button sprite with BUY and SELECT labels; showBuyLabel and showSelectLabel keep
 * exactly one of them on through d(...). activate and deactivate set b(...) on the button and both
 * labels and record the state in selected.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class UpgradeButton extends a_2 {
	private b_2 buyLabel;
	private b_2 selectLabel;
	private boolean selected = false;
	
	public UpgradeButton(float x, float y) {
		super (
			x, 
			y,
			ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
			SceneManager.getInstance().getTextureManager());
		
		this.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		buyLabel = new b_2(35, -2, 
				ResourceManager.getInstance().getFont(), 
				"BUY", 
				SceneManager.getInstance().getTextureManager());
		buyLabel.k(0.75f);
		a(buyLabel);
		
		selectLabel = new b_2(-10, -2, 
				ResourceManager.getInstance().getFont(), 
				"SELECT", 
				SceneManager.getInstance().getTextureManager());
		selectLabel.k(0.65f);
		selectLabel.d(false);
		a(selectLabel);
		
		// The button starts showing SELECT in the deactivated state: b(0.25f) on itself and 0.1f
		// on each label.
		showSelectLabel();
		
		deactivate();
	}
	
	public void showSelectLabel() {
		buyLabel.d(false);
		selectLabel.d(true);
	}
	
	public void showBuyLabel() {
		buyLabel.d(true);
		selectLabel.d(false);
	}
	
	public void activate() {
		selected = true;
		
		b(1);
		buyLabel.b(1);
		selectLabel.b(1);
	}
	
	public void deactivate() {
		selected = false;

		b(0.25f);
		buyLabel.b(0.1f);
		selectLabel.b(0.1f);
	}

	@Override
	public void a() {
		buyLabel.S();
		buyLabel.a();
		
		selectLabel.S();
		selectLabel.a();
		
		super.a();
	}
}
