/*
 * Shows the balance from ProgressData, centred over a 300-wide backdrop tinted with alpha 0.32 and
 * set between two UPGRADE_CHAIN images at x 20 and 268. The balance is read only when updateAmount
 * runs. So the caller must call it again after the balance changes, or the bar keeps showing the
 * old amount.
 */
package com.bellanor.runemover.hud;

import java.text.NumberFormat;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class MoneyBar extends a_2 {

	// fields
	private b_2 amountText;
	private org.andengine.c.f.a_2 leftChain;
	private org.andengine.c.f.a_2 rightChain;
	private org.andengine.c.c.e backdrop;
	/**
	 * Uses the default locale's grouping; in an English locale 1234567 becomes "1,234,567".
	 */
	private NumberFormat formatter = NumberFormat.getInstance();
	/**
	 * Last balance read, clamped to zero or more.
	 */
	private long money;
	
	public MoneyBar(float pX, float pY) {
		super(pX, pY);
		
		backdrop = 
				new org.andengine.c.c.e(0, 26, 300, 40, SceneManager.getInstance().getTextureManager());
		backdrop.a(0, 0, 0, 0.32f);
		backdrop.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		a(backdrop);

		
		// The placeholder " " is replaced by updateAmount two lines later, before the text is
		// attached.
		amountText = new b_2(0, 22, ResourceManager.getInstance().getFont(), " ", 
				20, SceneManager.getInstance().getTextureManager());
		amountText.k(0.6f);
		updateAmount();
		a(amountText);
		
		leftChain = new org.andengine.c.f.a_2(20, 0, ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"), SceneManager.getInstance().getTextureManager());
		rightChain = new org.andengine.c.f.a_2(268, 0, ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"), SceneManager.getInstance().getTextureManager());
		a(rightChain);
		a(leftChain);
		
		
	}
	
	public void updateAmount() {
		money = ProgressData.getInstance().getBalance();
		// A negative balance displays as "0$" rather than a minus amount.
		if (money < 0) {
			money = 0;
		}
		amountText.a(formatter.format(money) + "$");
		// Centres in the 300-wide backdrop: x = (300 - n()) / 2, with y fixed at 18.
		amountText.b((300 - amountText.n()) / 2, 18);
	}

	@Override
	public void a() {
		leftChain.S();
		leftChain.a();
		rightChain.S();
		rightChain.a();
		amountText.S();
		amountText.a();
		backdrop.S();
		backdrop.a();
		
		super.a();
	}

}
