/*
 * Shows a fixed "BATTERY EMPTY" text on a HintPanel built with 390, 150, 500, 60, the caller's
 * duration, 7 and the listener. organize() adds the text, and a() calls S() and a() on it before
 * super.a().
 */
package com.bellanor.runemover.scene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class BatteryEmptyPopup extends HintPanel{
	private b_2 message;

	public BatteryEmptyPopup(float duration, IndexListener hintListener) {
		super(390, 150, 500, 60, duration, 7, hintListener);
		organize();
	}
	
	private void organize(){
		message = new b_2(0, 0, ResourceManager.getInstance().getFont(), "BATTERY EMPTY", new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), SceneManager.getInstance().getTextureManager());
		message.a(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		message.k(0.6f);
		// The offsets reuse 500 and 60 from the constructor, e.g. n()=300 and o()=40 give (100,
		// 10).
		message.b((500 - message.n())/2, (60 - message.o())/2);
		a(message);
	}
	
	@Override
	public void a() {
		message.S();
		message.a();
		super.a();
	}

}
