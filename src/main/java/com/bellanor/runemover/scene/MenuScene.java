package com.bellanor.runemover.scene;

import android.os.Bundle;

/**
 * Base for the pop-up menus: subclasses build their content in onCreate and react to touches
 * through selectItem.
 */
public abstract class MenuScene extends org.andengine.b.a.a.a {

	/**
	 * Called when the scene starts.
	 */
	public abstract void onCreate(Bundle pSavedInstanceState);

	/**
	 * The user touched the nth menu item.
	 * 
	 * @param index
	 */
	public abstract void selectItem(int index);
}
