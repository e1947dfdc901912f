package com.bellanor.runemover.utils;

import org.andengine.c.b_2;

/**
 * Changes a rectangle's width, from the width it has when the modifier starts to the given one,
 * evenly over the duration.
 */
public class WidthModifier extends org.andengine.c.a.EntityModifier {

	private float fromWidth;
	private final float toWidth;

	public WidthModifier(float pDuration, float pToWidth) {
		super(pDuration, null, null);
		toWidth = pToWidth;
	}

	@Override
	protected void onStart(b_2 pItem) {
		fromWidth = ((org.andengine.c.c.e) pItem).n();
	}

	@Override
	protected void apply(b_2 pItem, float pPercentage) {
		((org.andengine.c.c.e) pItem).d(between(fromWidth, toWidth, pPercentage));
	}
}
