/*
 * Shows "OUT OF FUEL" on a HintPanel built with 390, 150, 500, 70, the duration, 1 and the
 * listener. organize() adds the text, and a() calls S() and a() on it before super.a().
 */
package com.bellanor.runemover.scene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class OutOfFuelPopup extends HintPanel{
	
	private b_2 message;
	
	public OutOfFuelPopup(float duration, IndexListener hintListener) {
		super(390, 150, 500, 70, duration, 1, hintListener);
		organize();
	}
	
	private void organize(){
		message = new b_2(0, 0, ResourceManager.getInstance().getFont(), "OUT OF FUEL", SceneManager.getInstance().getTextureManager());
		message.a(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		message.k(0.6f);
		// Uses the constructor's 500 and 70, e.g. n()=200 and o()=50 give (150, 10).
		message.b((500 - message.n())/2, (70 - message.o())/2);
		a(message);
	}
	
	@Override
	public void a() {
		message.S();
		message.a();
		super.a();
	}
}
