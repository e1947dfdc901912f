/*
 * Builds a sprite from the UPGRADE_ARROW region, offset by 20 and 60 from the given position, and
 * adds text labels chosen by mode. Mode 1 gives MAP, mode 0 gives OVER! with separate letters
 * placed above it, and any other value, such as 2 or -1, gives NEXT. Every label goes into letters
 * so that a() can handle it before the base class.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class ResultBanner extends a_2 {
	private ArrayList<b_2> letters;
	
	public ResultBanner(float x, float y, int mode) {
		super(
				20 + x,
				60 + y, 
				ResourceManager.getInstance().getRegion(
						"UPGRADE_ARROW"), 
				SceneManager.getInstance().getTextureManager());
		
		a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.b(0.2f);
		
		letters = new ArrayList<b_2>();
		
		if (mode == 1) {
			// Map
			b_2 mapLabel = new b_2(-10, -49,
					ResourceManager.getInstance().getFont(),
					"MAP",
					SceneManager.getInstance().getTextureManager());
			letters.add(mapLabel);
			
			mapLabel.k(0.6f);
			a(mapLabel);
		} else if (mode == 0) {
			// "OVER!" with rotated single letters above it
			b_2 overLabel = new b_2(0, -30,
					ResourceManager.getInstance().getFont(),
					"OVER!",
					SceneManager.getInstance().getTextureManager());
			letters.add(overLabel);
			
			overLabel.k(0.6f);
			a(overLabel);
			
			// R, U, N, 'E and M run left to right with their second coordinate rising toward -70.
			// Each letter except 'E gets an angle through h(...), from -80 up to 10.
			b_2 rLabel = new b_2(-20, -30,
					ResourceManager.getInstance().getFont(),
					"R",
					SceneManager.getInstance().getTextureManager());
			letters.add(rLabel);
			
			rLabel.h(-80.0f);
			rLabel.k(0.6f);
			a(rLabel);
			
			b_2 uLabel = new b_2(-9, -49,
					ResourceManager.getInstance().getFont(),
					"U",
					SceneManager.getInstance().getTextureManager());
			letters.add(uLabel);
			
			uLabel.h(-50.0f);
			uLabel.k(0.6f);
			a(uLabel);
			
			b_2 nLabel = new b_2(8, -63,
					ResourceManager.getInstance().getFont(),
					"N",
					SceneManager.getInstance().getTextureManager());
			letters.add(nLabel);
			
			nLabel.h(-25.0f);
			nLabel.k(0.6f);
			a(nLabel);
			
			b_2 eLabel = new b_2(38, -70,
					ResourceManager.getInstance().getFont(),
					"'E",
					SceneManager.getInstance().getTextureManager());
			letters.add(eLabel);
			
			eLabel.k(0.6f);
			a(eLabel);
			
			b_2 mLabel = new b_2(65	, -68,
					ResourceManager.getInstance().getFont(),
					"M",
					SceneManager.getInstance().getTextureManager());
			letters.add(mLabel);
			
			mLabel.h(10.0f);
			mLabel.k(0.6f);
			a(mLabel);
		}
		else {
			// Next
			b_2 nextLabel = new b_2(-10, -49,
					ResourceManager.getInstance().getFont(),
					"NEXT",
					SceneManager.getInstance().getTextureManager());
			letters.add(nextLabel);
			
			nextLabel.k(0.6f);
			a(nextLabel);
		}
	}
	
	@Override
	public void a() {
		// The list is cleared after the loop, so a repeated call does not handle the same labels
		// twice.
		for (int i = 0; i < letters.size(); i++) {
			letters.get(i).S();
			letters.get(i).a();
		}
		
		letters.clear();
		
		super.a();
	}
}
