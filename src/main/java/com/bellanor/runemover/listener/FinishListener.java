/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.bellanor.runemover.listener;

public interface FinishListener {
	public void onFinish();
}
