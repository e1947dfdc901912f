/*
 * Shows a message centred on a 350 by 54 panel tinted with alpha 0.4. It is recentred on every
 * setMessage call.
 */
package com.bellanor.runemover.hud;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class MessageBar extends a_2 {

	private org.andengine.c.c.e panel;
	private b_2 messageText;
	
	public MessageBar(float pX, float pY) {
		super(pX, pY);
		
		panel = new org.andengine.c.c.e(0, 0, 350, 54, SceneManager.getInstance().getTextureManager());
		panel.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		panel.a(0, 0, 0, 0.4f);
		a(panel);
		
		messageText = new b_2(175, 3, ResourceManager.getInstance().getFont(), "", 
				13, SceneManager.getInstance().getTextureManager());
		messageText.k(0.75f);
		a(messageText);
	}
	
	public void setMessage(String message) {
		messageText.a(message);
		// Centres by halving 350 minus n(); an n() of 100 lands at x 125. Unlike CostLabel, an
		// empty message still goes through this step.
		messageText.b((350 - messageText.n()) / 2, 3);
	}

	@Override
	public void a() {
		panel.S();
		messageText.S();
		panel.a();
		messageText.a();
		
		// Here S() runs on both children before a() runs on either.
		super.a();
	}
	
	
}
