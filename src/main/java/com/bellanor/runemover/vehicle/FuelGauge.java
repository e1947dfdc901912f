package com.bellanor.runemover.vehicle;

import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

/**
 * Fuel gauge HUD item and associated indicator.
 */
public class FuelGauge extends a_2 {

	/**
	 * Indicator sprite
	 */
	public a_2 fuelNeedle;

	/*
	 * Fuel value per degree of needle rotation
	 */
	private float fuelScale;

	/**
	 * Constructor
	 * 
	 * @param pX
	 *            Horizontal position of the gauge
	 * @param pY
	 *            Vertical position of the gauge
	 */
	public FuelGauge(float pX, float pY) {
		// Only the chassis position is set by createChassis below; the constructor passes 0, 0
		// here.
		super(pX, pY, ResourceManager.getInstance().getRegion("GAME_FUELGAUGE"), SceneManager
				.getInstance().getTextureManager());

		this.fuelNeedle = new a_2(pX + this.n() / 2f + 4, pY + 20,
				ResourceManager.getInstance().getRegion("GAME_FUELNEEDLE"), SceneManager
						.getInstance().getTextureManager());
		this.fuelNeedle.c(3, 37);
		this.fuelNeedle.h(-5);

		if (GameProgress.getInstance().getLevel() < 0) {
			// Negative level numbers read the stat for vehicle index 1 instead of the saved
			// vehicle.
			fuelScale = BalanceTables.statTable[1][9][3][4];
		} else {
			int vehicle = ProgressData.getInstance().getVehicle();
			fuelScale = BalanceTables.statTable[vehicle][9][3][4];
		}
		// Dividing by 78 means fuel equal to the table value gives 78. With the base value of -5
		// from above, the needle spans -5 (empty) to 73 (full).
		fuelScale = fuelScale / 78;
	}

	/**
	 * Rotates the needle according to the given fuel value
	 * 
	 * @param value
	 *            Current fuel value
	 */
	public void setFuelLevel(float value) {
		// Input is not clamped, so fuel above the table value goes past 73.
		float angle = value / fuelScale;
		this.fuelNeedle.h(-5 + angle);
	}

}
