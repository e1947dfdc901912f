/*
 * Shows a single-line ignition hint inside a 500 by 70 HintPanel at (390, 150) that passes id 0 to
 * its listener; a() releases the text before the base teardown.
 */
package com.bellanor.runemover.scene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class IgnitionHintPanel extends HintPanel {

	private b_2 ignitionText;
	public IgnitionHintPanel(float duration, IndexListener listener) {
		super(390, 150, 500, 70, duration, 0, listener);
		
		ignitionText = new b_2(0, 0, 
				ResourceManager.getInstance().getFont(), "TAP ON THE IGNITION TO START", 
				SceneManager.getInstance().getTextureManager());
		ignitionText.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		ignitionText.k(0.6f);
		// x is half of 500 minus n(); with n() at 300 that gives 100.
		ignitionText.b((500 - ignitionText.n())/2, (70 - ignitionText.o())/2);
		a(ignitionText);
	}
	
	@Override
	public void a() {
		ignitionText.S();
		ignitionText.a();
		super.a();
	}
}
