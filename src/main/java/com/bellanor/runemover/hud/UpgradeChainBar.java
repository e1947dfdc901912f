/*
 * Lays out chainCount UpgradeStep objects 40 units apart, with a label above them. setLevel marks
 * the first newLevel steps full and the rest empty. setLevels marks the first australiumLevel
 * steps full, tints the steps from australiumLevel up to newLevel and marks them partial, and
 * leaves the rest empty.
 */
package com.bellanor.runemover.hud;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class UpgradeChainBar extends a_2 {

	private int level = 0;
	private UpgradeStep[] steps;
	private int chainCount = 0;
	private b_2 label;
	
	public UpgradeChainBar(float pX, float pY, int pChainCount, String labelText) {
		super(pX, pY);
		
		chainCount = pChainCount;
		steps = new UpgradeStep[chainCount];
		level = 0;
		
		for (int i = 0; i < chainCount; i++) {
			// Five steps sit at x 0, 40, 80, 120 and 160.
			steps[i] = new UpgradeStep(i * 40, 0);
			steps[i].setEmpty();
			a(steps[i]);
		}
		
		label = new b_2(-30, -50, ResourceManager.getInstance().getFont(), labelText, SceneManager.getInstance().getTextureManager());
		label.e(0, label.o() / 2);
		label.k(0.6f);
		a(label);
	}
	
	public void setLevel(int newLevel) {
		int i = 0;
		// A newLevel above chainCount throws ArrayIndexOutOfBoundsException. Zero or a negative
		// value leaves every step empty.
		for (i = 0; i < newLevel; i++) {
			steps[i].a(org.andengine.e.d.a.a);
			steps[i].setFull();
		}
		for (i = newLevel; i < chainCount; i++) {
			steps[i].a(org.andengine.e.d.a.a);
			steps[i].setEmpty();
		}
	}
	
	public void setLevels(int newLevel, int australiumLevel) {
		int i = 0;
		for (i = 0; i < australiumLevel; i++) {
			steps[i].a(org.andengine.e.d.a.a);
			steps[i].setFull();
		}
		for (i = australiumLevel; i < chainCount; i++) {
			steps[i].a(org.andengine.e.d.a.a);
			steps[i].setEmpty();
		}
		
		// With 5 steps, newLevel 4 and australiumLevel 2: steps 0 and 1 are full, 2 and 3 are
		// tinted partial, and 4 is empty. If newLevel is not above australiumLevel, no step is
		// partial.
		for (i = australiumLevel; i < newLevel; i++) {
			steps[i].a(230f/255, 183f/255, 111f/255);
			steps[i].setPartial();
		}
	}

	@Override
	public void a() {
		for (int i = 0; i < steps.length; i++) {
			steps[i].S();
			steps[i].a();
		}
		
		steps = null;
		
		label.S();
		label.a();
		
		super.a();
	}
	
	
}
