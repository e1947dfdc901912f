/*
 * Callbacks that TextButton calls on press and on release; TextButton ignores their boolean
 * results.
 */
package com.bellanor.runemover.button;

public interface ButtonListener {
	public boolean onRelease(TextButton textButton);

	public boolean onPress(TextButton textButton);
}
