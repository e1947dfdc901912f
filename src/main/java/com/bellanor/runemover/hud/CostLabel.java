/*
 * Shows a cost on a 350 by 54 panel tinted with alpha 0.4. setCost centres the text for nonzero
 * values and blanks it for zero.
 */
package com.bellanor.runemover.hud;

import java.text.NumberFormat;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class CostLabel extends a_2 {

	private org.andengine.c.c.e panel;
	private b_2 costText;
	private NumberFormat formatter;
	
	public CostLabel(float pX, float pY) {
		super(pX, pY);
		
		panel = new org.andengine.c.c.e(0, 0, 350, 54, SceneManager.getInstance().getTextureManager());
		panel.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		panel.a(0, 0, 0, 0.4f);
		a(panel);
		
		formatter = NumberFormat.getNumberInstance();
		
		costText = new b_2(175, 3, ResourceManager.getInstance().getFont(), "", 
				25, SceneManager.getInstance().getTextureManager());
		costText.k(0.75f);
		a(costText);
	}
	
	public void setCost(long value) {
		// Zero shows nothing rather than "$0". The text's last x is left as it was, since no
		// centring happens.
		if (value == 0) {
			costText.a("");
		} else {
			costText.a("cost: $" + formatter.format(value));
			// Centres within the 350 panel width by halving what remains after n(). An n() of 200
			// gives x = (350 - 200) / 2 = 75.
			costText.b((350 - costText.n()) / 2, 3);
		}
	}

	@Override
	public void a() {
		panel.S();
		panel.a();
		costText.S();
		costText.a();
		
		super.a();
	}
	
}
