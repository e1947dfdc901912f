/*
 * Shows a two-line obstacle tip on a HintPanel built with the same 290, 150, 700, 80 and 4 as the
 * hill tip, plus the duration and listener. organize() adds the text, and a() calls S() and a() on
 * it before super.a().
 */
package com.bellanor.runemover.scene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ObstacleTipPopup extends HintPanel{
	
	private b_2 message;
	
	public ObstacleTipPopup(float duration, IndexListener hintListener){
		super(290, 150, 700, 80, duration, 4, hintListener);
		organize();
	}
	
	private void organize(){
		message = new b_2(0, 0, ResourceManager.getInstance().getFont(), "TRY TAPPING ON THE RIGHT\nTO OVERCOME AN OBSTACLE!", new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), SceneManager.getInstance().getTextureManager());
		message.a(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		message.k(0.6f);
		// The offsets use the constructor's 700 and 80, e.g. n()=600 and o()=60 give (50, 10).
		message.b((700 - message.n())/2, (80 - message.o())/2);
		a(message);
	}
	
	@Override
	public void a() {
		message.S();
		message.a();
		super.a();
	}
}
