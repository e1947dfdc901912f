/*
 * Builds a button from two UPGRADE_ROUNDEDBUTTON images and a label. The second image is placed at
 * the first's n() minus 3 and created with a(true, true). press tints both images to 0.5 in each
 * channel and passes 0 to e(); release restores 1, 1, 1 and passes 200. Both then call U() on I().
 * Neither method tracks state, so they can be called in any order or repeated.
 */
package com.bellanor.runemover.hud;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class RoundButton extends a_2 {

	private org.andengine.c.f.a_2 background = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
	private org.andengine.c.f.a_2 highlight;
	private b_2 label;
	
	public RoundButton(float pX, float pY, String labelText) {
		super(pX, pY);
		
		background.b(true);
		background.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(background);
		
		// The 3-unit overlap at the join comes from subtracting 3 from the first image's n().
		highlight = new org.andengine.c.f.a_2(background.n() - 3, 0, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		highlight.a(true, true);
		highlight.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(highlight);
		
		label = new b_2(0, 0, ResourceManager.getInstance().getFont(), labelText, SceneManager.getInstance().getTextureManager());
		label.a(org.andengine.e.d.a.b_3);
		// Centres the label across twice the first image's n(). An n() of 100 with a label n() of
		// 60 gives x = (200 - 60) / 2 = 70.
		label.f((2 * background.n() - label.n()) / 2);
		label.k(0.7f);
		a(label);
		
		label.g(-1);
	}
	
	public void press() {
		background.a(0.5f, 0.5f, 0.5f);
		highlight.a(0.5f, 0.5f, 0.5f);
		e(0);
		I().U();
	}
	
	public void release() {
		background.a(1, 1, 1);
		highlight.a(1, 1, 1);
		e(200);
		I().U();
	}
	
	@Override
	public void a() {
		background.S();
		background.a();
		
		highlight.S();
		highlight.a();
		
		label.S();
		label.a();
		
		super.a();
	}
	
	
}
