/*
 * Shows a fixed two-line message inside a HintPanel built from the given duration and listener.
 * The text is offset by half of 500 minus message.n() and half of 80 minus message.o(), matching
 * the 500 and 80 passed to the superclass, and a() releases the message before HintPanel's own
 * a().
 */
package com.bellanor.runemover.scene;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

/**
 * A dialog that appears when the battery is empty
 */
public class BatteryEmptyDialog extends HintPanel {

	private b_2 message;

	public BatteryEmptyDialog(float duration, IndexListener listener) {
		super(390, 150, 500, 80, duration, 6,
				listener);
		message = new b_2(0, 0, ResourceManager.getInstance().getFont(),
				"BATTERY EMPTY!\nGET A NEW VEHICLE", new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), 
				SceneManager.getInstance().getTextureManager());
		message.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		message.k(0.6f);
		message.b(
				(500 - message.n())/2,
				(80 - message.o())/2);
		a(message);

	}

	@Override
	public void a() {
		message.S();
		message.a();			
		super.a();
	}

}
