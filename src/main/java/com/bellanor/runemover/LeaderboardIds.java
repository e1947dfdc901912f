/*
 * Lists twenty-one leaderboard id strings. The activity uses each index both here and in the
 * Achievements scores array, so entry i posts or shows the board for score slot i, from 0 to 20.
 */
package com.bellanor.runemover;

public interface LeaderboardIds {
	public static final String[] leaderboardIds = {
		"CggIg6fcyVgQAhAJ",
		"CggIg6fcyVgQAhAK",
		"CggIg6fcyVgQAhAL",
		"CggIg6fcyVgQAhAM",
		"CggIg6fcyVgQAhAN",
		"CggIg6fcyVgQAhAO",
		"CggIg6fcyVgQAhAP",
		"CggIg6fcyVgQAhAQ",
		"CggIg6fcyVgQAhAR",
		"CggIg6fcyVgQAhAS",
		"CggIg6fcyVgQAhAT",
		"CggIg6fcyVgQAhAU",
		"CggIg6fcyVgQAhAV",
		"CggIg6fcyVgQAhAW",
		"CggIg6fcyVgQAhAX",
		"CggIg6fcyVgQAhAY",
		"CggIg6fcyVgQAhAZ",
		"CggIg6fcyVgQAhAa",
		"CggIg6fcyVgQAhAb",
		"CggIg6fcyVgQAhAc",
		"CggIg6fcyVgQAhAd",
		};
}
