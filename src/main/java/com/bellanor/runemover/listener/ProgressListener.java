/*
 * Callback pair: onProgress receives an int value, and onComplete receives nothing.
 */
package com.bellanor.runemover.listener;

public interface ProgressListener {

	public void onProgress(int progress);
	
	public void onComplete();
}
