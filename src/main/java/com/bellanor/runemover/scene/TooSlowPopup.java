/*
 * Shows "TOO SLOW!" on a HintPanel built with 415, 150, 450, 70, the duration, 2 and the listener;
 * 415 equals (1280 - 450)/2. organize() adds the text, and a() calls S() and a() on it before
 * super.a().
 */
package com.bellanor.runemover.scene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class TooSlowPopup extends HintPanel{
	private b_2 message;
	
	public TooSlowPopup(float duration, IndexListener hintListener){
		super(415, 150, 450, 70, duration, 2, hintListener);
		organize();
	}
	
	private void organize(){
		message = new b_2(0, 0, ResourceManager.getInstance().getFont(), "TOO SLOW!", SceneManager.getInstance().getTextureManager());
		message.a(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		message.k(0.6f);
		// e.g. n()=250 and o()=50 give (100, 10).
		message.b((450 - message.n())/2, (70 - message.o())/2);
		a(message);
	}
	
	@Override
	public void a() {
		message.S();
		message.a();
		super.a();
	}
}
