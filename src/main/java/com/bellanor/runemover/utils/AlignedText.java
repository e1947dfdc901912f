package com.bellanor.runemover.utils;

import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.g.b_2;

/**
 * Text placed by an anchor x: its centre for CENTER, its right edge for RIGHT. The last value is
 * the most characters the text can hold.
 */
public class AlignedText extends b_2 {

	public AlignedText(float pX, float pY, org.andengine.opengl.a.a_2 pFont, String pText,
			org.andengine.e.b_2 pAlign, int pMaxLength) {
		super(pX, pY, pFont, pText, pMaxLength, SceneManager.getInstance().getTextureManager());

		if (pAlign == org.andengine.e.b_2.CENTER) {
			f(pX - n() / 2);
		} else if (pAlign == org.andengine.e.b_2.RIGHT) {
			f(pX - n());
		}
	}
}
