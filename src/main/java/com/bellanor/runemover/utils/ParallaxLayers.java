package com.bellanor.runemover.utils;

import java.util.ArrayList;

/**
 * Background of a colour with layers that scroll at their own rate. b(value) is given the camera
 * position; each layer then moves its shape by value * factor, wrapped to its repeat width, so
 * the shape starts at an offset between -repeatWidth and 0 and repeats from there.
 */
public class ParallaxLayers extends org.andengine.c.d.a.a {

	private final ArrayList<Layer> layers = new ArrayList<Layer>();

	public ParallaxLayers(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void a(Layer pLayer) {
		layers.add(pLayer);
	}

	public void b(float pValue) {
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).scroll(pValue);
		}
	}

	public static class Layer {
		private final float factor;
		private final org.andengine.c.b_2 shape;
		private final float repeatWidth;

		/**
		 * A factor of 0 keeps the shape still; -0.5 moves it left at half the camera's speed.
		 */
		public Layer(float pFactor, org.andengine.c.b_2 pShape, float pRepeatWidth) {
			factor = pFactor;
			shape = pShape;
			repeatWidth = pRepeatWidth;
		}

		private void scroll(float pValue) {
			shape.f(pValue * factor % repeatWidth);
		}
	}
}
