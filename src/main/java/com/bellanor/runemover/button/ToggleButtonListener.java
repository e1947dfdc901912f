package com.bellanor.runemover.button;

/**
 * Callbacks from ToggleButton, which ignores both returned booleans.
 */
public interface ToggleButtonListener {
	public boolean onRelease(ToggleButton toggleButton);

	public boolean onPress(ToggleButton toggleButton);
}
