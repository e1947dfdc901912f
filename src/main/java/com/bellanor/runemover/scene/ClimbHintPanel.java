/*
 * Shows a fixed two-line climbing hint inside a 700 by 80 HintPanel at (290, 150) that passes id 3
 * to its listener; a() releases the text before the base teardown.
 */
package com.bellanor.runemover.scene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ClimbHintPanel extends HintPanel {

	private b_2 tutorialText;

	public ClimbHintPanel(float duration, IndexListener listener) {
		super(290, 150, 700, 80, duration, 3, listener);
		
		tutorialText = new b_2(0, 0, 
				ResourceManager.getInstance().getFont(), "TAPPING WILL HELP YOU CLIMB A STEEP HILL\nAT THE COST OF SOME FUEL", 
				new org.andengine.c.g.c(org.andengine.e.b_2.CENTER),
				SceneManager.getInstance().getTextureManager());
		
		tutorialText.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		tutorialText.k(0.6f);
		// Each offset is half of what is left of 700 or 80 after n() or o(); if n() returned 500,
		// x would be 100.
		tutorialText.b((700 - tutorialText.n())/2, (80 - tutorialText.o())/2);
		a(tutorialText);
	}
	
	@Override
	public void a() {
		tutorialText.S();
		tutorialText.a();
		super.a();
	}
}
