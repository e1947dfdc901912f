/*
 * Callback that receives an int index together with float x and y values.
 */
package com.bellanor.runemover.listener;

public interface PointListener {
	public void onPoint(int index, float x, float y);
}
