/*
 * Single-method callback that receives an a_2 instance and returns a boolean.
 */
package com.bellanor.runemover.button;

import org.andengine.c.f.a_2;

public interface SpriteClickListener {
	public boolean onClick(a_2 pSprite);
}
