/*
 * Builds a new hint or popup panel for a numeric type code from 0 to 8 through a lazily created
 * shared factory; any other code yields null.
 */
package com.bellanor.runemover.resources;

import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.scene.BatteryEmptyDialog;
import com.bellanor.runemover.scene.ClimbHintPanel;
import com.bellanor.runemover.scene.HintPanel;
import com.bellanor.runemover.scene.IgnitionHintPanel;
import com.bellanor.runemover.scene.BatteryEmptyPopup;
import com.bellanor.runemover.scene.OutOfFuelPopup;
import com.bellanor.runemover.scene.ObstacleTipPopup;
import com.bellanor.runemover.scene.SlowDownPopup;
import com.bellanor.runemover.scene.ClimbHillTipPopup;
import com.bellanor.runemover.scene.TooSlowPopup;

public class EntityFactory {
	static EntityFactory instance = null;
	
	public static EntityFactory getInstance() {
		if (instance == null) {
			instance = new EntityFactory();
		}
		
		return instance;
	}
	
	/**
	 * Types 0, 1, 6 and 7 receive the caller's listener il, while types 2, 3, 4, 5 and 8 are given
	 * null, so il is ignored for them. Each type also gets its own fixed float as the first
	 * constructor argument.
	 */
	public HintPanel createEntity (int type, IndexListener il) {
		HintPanel ret = null;
		
		switch (type) {
		case 0:
			ret = new IgnitionHintPanel(-1.0f, il);
			break;
		case 1:
			ret = new OutOfFuelPopup(5.0f, il);
			break;
		case 2:
			ret = new TooSlowPopup(3.0f, null);
			break;
		case 3:
			ret = new ClimbHintPanel(10.0f, null);
			break;
		case 4:
			ret = new ObstacleTipPopup(3.0f, null);
			break;
		case 5:
			ret = new SlowDownPopup(2.0f, null);
			break;
		case 6:
			ret = new BatteryEmptyDialog (3.0f, il);
			break;
		case 7:
			ret = new BatteryEmptyPopup(3.0f, il);
			break;
		case 8:
			ret = new ClimbHillTipPopup(3.0f, null);
			break;
		}
		
		return ret;
	}
}
