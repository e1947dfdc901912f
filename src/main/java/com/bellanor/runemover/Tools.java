package com.bellanor.runemover;

public class Tools {
	/**
	 * Wheel pivots of the seven vehicles in the garage preview, one row {shared y, left x, right x}
	 * per vehicle. They are the same pivots the car sprites place their wheels by, so the table is
	 * LevelStats.levelStats itself.
	 */
	public static final float[][] wheelPivot = LevelStats.levelStats;
}
