/*
 * Single-method callback that receives one int index.
 */
package com.bellanor.runemover.listener;

public interface IndexListener {
	public void onIndex(int index);
}
