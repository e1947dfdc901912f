/*
 * Builds a frame from four copies of the UPGRADE_ICONSELECTOR region at (0, 0), (138, 0), (0, 85)
 * and (138, 85). The corners differ only through a(true), b(true) and a(true, true), and a()
 * handles all four before the base class.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.a_2;

public class SelectorFrame extends a_2 {
	private org.andengine.c.f.a_2 topLeft;
	private org.andengine.c.f.a_2 topRight;
	private org.andengine.c.f.a_2 bottomLeft;
	private org.andengine.c.f.a_2 bottomRight;
	
	public SelectorFrame(float x, float y) {
		super(x, y);
		
		topLeft = new org.andengine.c.f.a_2(
				0, 
				0, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONSELECTOR"), 
				SceneManager.getInstance().getTextureManager());
		a(topLeft);
		
		topRight = new org.andengine.c.f.a_2(
				138, 
				0, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONSELECTOR"), 
				SceneManager.getInstance().getTextureManager());
		
		topRight.a(true);
		
		a(topRight);
		
		bottomLeft = new org.andengine.c.f.a_2(
				0, 
				85, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONSELECTOR"), 
				SceneManager.getInstance().getTextureManager());
		
		bottomLeft.b(true);
		
		a(bottomLeft);
		
		bottomRight = new org.andengine.c.f.a_2(
				138, 
				85, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ICONSELECTOR"), 
				SceneManager.getInstance().getTextureManager());
		
		bottomRight.a(true, true);
		
		a(bottomRight);
	}

	@Override
	public void a() {
		// Each corner gets S() and then a(), the same pair the other entities here use on their
		// children.
		topLeft.S();
		topLeft.a();

		topRight.S();
		topRight.a();

		bottomLeft.S();
		bottomLeft.a();

		bottomRight.S();
		bottomRight.a();
		
		super.a();
	}
}
