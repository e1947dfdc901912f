/*
 * Lays out up to five upgrade icons in a row and lets one at a time be picked, showing its name
 * and next cost. onClick maps each icon to a slot (0 engine, 1 drivetrain, 2 tires, 3 fuel, 4
 * battery) and toggles it. toggleSlot moves the selector frame, fills the labels through showSlot
 * and getNextCost, and tells the ProgressListener. selectedSlot holds the open slot, or -1 when
 * none is open.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.button.SpriteClickListener;
import com.bellanor.runemover.listener.ProgressListener;

import org.andengine.c.a_2;

public class UpgradeMenu extends a_2 implements SpriteClickListener {
	private EngineUpgrade engineButton;
	private TransmissionUpgradeIcon drivetrainButton;
	private TiresUpgradeIcon tiresButton;
	private FuelUpgrade fuelButton;
	private SelectorFrame selectorFrame;
	private MessageBar titleLabel;
	private CostLabel valueLabel;
	private BatteryUpgrade batteryButton;
	
	private int level;
	private ProgressListener listener;
	private int selectedSlot = -1;

	public UpgradeMenu(float x, float y, ProgressListener listener) {
		super(x, y);
		
		this.listener = listener;
		
		// Read once here and used to pick the cost table in getNextCost, so a later change to the
		// stored vehicle does not reach this menu.
		level = ProgressData.getInstance().getVehicle();
		
		// Icons sit 200 apart starting at x = 20, and showSlot puts the frame at 2 + 200 * slot.
		engineButton = new EngineUpgrade(20, 20, this);
		a(engineButton);
		
		drivetrainButton = new TransmissionUpgradeIcon(220, 20, this);
		a(drivetrainButton);
		
		tiresButton = new TiresUpgradeIcon(420, 20, this);
		a(tiresButton);
		
		fuelButton = new FuelUpgrade(620, 20, this);
		a(fuelButton);
		
		// The battery icon, and with it slot 4, exists only when the score is exactly 1. onClick,
		// resetSlot and a() check batteryButton for null.
		if (GameProgress.getInstance().getScore() == 1) {
			batteryButton = new BatteryUpgrade(820, 20, this);
			a(batteryButton);
		}
		
		selectorFrame = new SelectorFrame(0, 0);
		a(selectorFrame);
		
		titleLabel = new MessageBar(150, -73);
		a(titleLabel);
		
		valueLabel = new CostLabel(700, -73);
		a(valueLabel);
		
		selectedSlot = -1;
		// This idle state is also restored by toggleSlot: d(false), position (0, 810), an empty
		// title and a cost of 0.
		selectorFrame.d(false);
		selectorFrame.b(0, 810);
		titleLabel.setMessage("");
		valueLabel.setCost(0);
	}
	
	public void toggleSlot(int slot) {
		// Clicking the open slot closes it and calls onComplete. Clicking any other slot switches
		// straight to it and calls onProgress with that slot.
		if (selectedSlot == slot) {
			selectedSlot = -1;
			selectorFrame.d(false);
			selectorFrame.b(0, 810);
			titleLabel.setMessage("");
			valueLabel.setCost(0);
			
			if (listener != null)
				listener.onComplete();
		}
		else {
			selectedSlot = slot;
			selectorFrame.d(true);
			showSlot(slot);
			
			if (listener != null) {
				listener.onProgress(slot);
			}
		}
	}
	
	public long getNextCost(int slot) {
		// The default of 10 applies to unknown slots, which then cost 0, as do slots already at
		// level 9 or higher.
		int upgradeLevel = 10;
		long cost = 0;
		
		switch (slot) {
		case 0:
			upgradeLevel = ProgressData.getInstance().getEngine();
			break;
		case 1:
			upgradeLevel = ProgressData.getInstance().getTransmission();
			break;
		case 2:
			upgradeLevel = ProgressData.getInstance().getTires();
			break;
		case 4:
			upgradeLevel = ProgressData.getInstance().getBattery();
			break;
		case 3:
			upgradeLevel = ProgressData.getInstance().getFuel();
			break;
		}
		
		if (upgradeLevel < 9) {
			// Reads the next level's row, with the slot number as the column. For vehicle 1 at
			// engine level 2, the cost is costTable[1][3][0].
			long[][] costTables = BalanceTables.costTable[level];
			cost = costTables[upgradeLevel + 1][slot];
		}
		
		return cost;
	}
	
	@Override
	public boolean onClick(org.andengine.c.f.a_2 sprite) {
		if (sprite == engineButton) {
			toggleSlot(0);
		}
		else
		if (sprite == drivetrainButton) {
			toggleSlot(1);
		}
		else
		if (sprite == tiresButton) {
			toggleSlot(2);
		}
		else
		if (sprite == fuelButton) {
			toggleSlot(3);
		}
		else
		if (batteryButton != null && sprite == batteryButton) {
			toggleSlot(4);
		}
		
		// Returns true for every sprite, including one that matches no icon.
		return true;
	}
	
	/**
	 * Calls lock() on the slot's icon and zeroes the shown cost, leaving selectedSlot, the frame
	 * and the title unchanged. Slot 4 zeroes the cost even when no battery icon exists.
	 */
	public void resetSlot(int slot) {
		switch (slot) {
		case 0:
			engineButton.lock();
			valueLabel.setCost(0);
			break;
		case 1:
			drivetrainButton.lock();
			valueLabel.setCost(0);
			break;
		case 2:
			tiresButton.lock();
			valueLabel.setCost(0);
			break;
		case 3:
			fuelButton.lock();
			valueLabel.setCost(0);
			break;
		case 4:
			if (batteryButton != null)
				batteryButton.lock();
			valueLabel.setCost(0);
			break;
		}
	}
	
	public void showSlot(int slot) {
		switch (slot) {
		case 0:
			selectorFrame.b(2, 3);
			titleLabel.setMessage("ENGINE");
			valueLabel.setCost(getNextCost(0));
			break;
		case 1:
			selectorFrame.b(202, 3);
			titleLabel.setMessage("DRIVETRAIN");
			valueLabel.setCost(getNextCost(1));
			break;
		case 2:
			selectorFrame.b(402, 3);
			titleLabel.setMessage("TIRES");
			valueLabel.setCost(getNextCost(2));
			break;
		case 3:
			selectorFrame.b(602, 3);
			titleLabel.setMessage("FUEL");
			valueLabel.setCost(getNextCost(3));
			break;
		case 4:
			selectorFrame.b(802, 3);
			titleLabel.setMessage("BATTERY");
			valueLabel.setCost(getNextCost(4));
			break;
		}
	}

	@Override
	public void a() {
		// Handles icons and labels in turn, skipping the battery when it was never built.
		engineButton.S();
		engineButton.a();
		
		drivetrainButton.S();
		drivetrainButton.a();
		
		tiresButton.S();
		tiresButton.a();
		
		fuelButton.S();
		fuelButton.a();
		
		if (batteryButton != null) {
			batteryButton.S();
			batteryButton.a();
		}
		
		titleLabel.S();
		titleLabel.a();
		
		valueLabel.S();
		valueLabel.a();
		
		super.a();
	}
}
