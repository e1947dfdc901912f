/*
 * Holds seven achievement id strings; the activity posts to them by index, 0 through 6.
 */
package com.bellanor.runemover;

public class AchievementIds {
	public static final String[] achievementIds = {
		"CggIg6fcyVgQAhAC", 
		"CggIg6fcyVgQAhAD",
		"CggIg6fcyVgQAhAE",
		"CggIg6fcyVgQAhAF",
		"CggIg6fcyVgQAhAG",
		"CggIg6fcyVgQAhAH",
		"CggIg6fcyVgQAhAI",
	};
}
