/*
 * Callback pair in which onSelect and onDeselect each receive an int index.
 */
package com.bellanor.runemover.listener;

public interface SelectionListener {
	public void onSelect(int index);
	
	public void onDeselect(int index);
}
