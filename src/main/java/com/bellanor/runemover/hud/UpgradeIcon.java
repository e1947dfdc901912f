/*
 * Base upgrade icon drawn from UPGRADE_ICONLAYER with b(0.5). It passes itself to the current
 * scene's a() as an org.andengine.c.d.d. On a touch event whose g() is true, it plays the button
 * sound and passes itself to the listener. Subclasses attach their own image and then call
 * initChildren. initChildren attaches the chains and MAX label with d(false). lock sets b(0.2) on
 * the icon and d(true) on both of them.
 */
package com.bellanor.runemover.hud;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class UpgradeIcon extends a_2 {

	private org.andengine.a.c.a_2 clickSound;
	private b_2 maxLabel;
	private a_2 chains;
	private SpriteClickListener listener;
	private boolean enabled;
	
	public UpgradeIcon(float pX, float pY, SpriteClickListener pListener) {
		super(pX, pY, ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"), SceneManager.getInstance().getTextureManager());
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		b(0.5f);
		
		// Loaded once per icon, so every click reuses the same sound.
		clickSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");
		
		maxLabel = new b_2(45, 70, ResourceManager.getInstance().getFont(), "MAX", SceneManager.getInstance().getTextureManager());
		maxLabel.k(0.7f);
		maxLabel.a(0.5f, 0.5f, 0.5f);
		
		
		chains = new a_2(7, 7, ResourceManager.getInstance().getRegion("UPGRADE_CHAINS"), SceneManager.getInstance().getTextureManager());
		
		// register for touch input
		SceneManager.getInstance().getCurrentScene().a((org.andengine.c.d.d)this);
		listener = pListener;
		enabled = false;
	}
	
	/**
	 * Must run after the constructor, since chains and maxLabel are created there. Calling it
	 * twice would attach both children again.
	 */
	protected void initChildren() {
		maxLabel.d(false);
		
		a(chains);
		a(maxLabel);
		
		chains.d(false);
	}
	
	protected void lock() {
		b(0.2f);
		chains.d(true);
		maxLabel.d(true);
	}
	

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.g()) {
			ResourceManager.getInstance().playSound(clickSound);
			
			// A null listener is allowed; the sound still plays.
			if (listener != null) {
				listener.onClick(this);
			}
		}
		
		// Returns true for every event, including those whose g() is false.
		return true;
	}
	
	@Override
	public void a() {
		maxLabel.S();
		maxLabel.a();
		chains.S();
		chains.a();
		
		super.a();
	}
	

}
