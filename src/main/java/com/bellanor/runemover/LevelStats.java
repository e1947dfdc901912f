/*
 * Seven rows of three float values, one row per level, in the same order as LevelData.
 */
package com.bellanor.runemover;

public class LevelStats {
	public static final float[][] levelStats = {
			{ 130, 123, 405 }, // 1
			{ 136, 78, 339 },
			{ 146, 104, 388 },
			{ 130, 80, 374 },
			{ 132, 66, 352 }, // 5
			{ 136, 72, 342 },
			{ 176, 69, 288 },
	};
}
