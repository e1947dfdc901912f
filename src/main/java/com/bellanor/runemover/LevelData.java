/*
 * Static per-level lookup tables, plus one mutable string that the activity fills in at startup.
 * Entries are addressed by level position, and the trailing comments mark every fifth level. The
 * tables do not all have the same length: seven difficulty and class entries, twenty-two names
 * (the last one empty), two descriptions and two unlock values.
 */
package com.bellanor.runemover;

public class LevelData {
    /**
     * Stays empty until the activity's startup check passes, then holds the twenty-character
     * signature excerpt it compared.
     */
    public static String signature = "";
    
	public static final float[] levelDifficulty = {
			0.54f, // 1
			0.54f,
			0.625f,
			0.62f,
			0.55f, // 5
			0.65f,
			0.7f,
			};
            
	public static final String[] levelNames = {
			"THE BEGINNING OF THE END", // 1
			"DAY OF THE DEAD",
			"CRAWLING OUT",
			"RISEN",
			"PHARAOH'S CURSE", // 5
			"BEYOND THE GRAVE",
			"THE HORDE",
			"THEY MUST EAT",
			"ONE DARK NIGHT",
			"DIE AND LET LIVE", // 10
			"LET ME IN",
			"SINISTER",
			"YOU SHALL NOT PASS",
			"YOU THINK YOU'RE TOUGH?",
			"TIME TO PAY", // 15
			"RAAAAA!",
			"TEST OF FAITH",
			"THIS IS THE END FOR YOU",
			"ERUPTION",
			"WALLS OF FIRE", // 20
			"THE LAST STAND",
			"",
			};
            
	public static final String[] levelDescriptions = {
			"DRIVE THROUGH THE DESERT AND REACH THE OBELISK", // 1
			"DRIVE THROUGH AN INFESTED CAVE",
	};

	public static final int[] unlockLevels = { 9, 10 };

	public static final String[] classNames = {
			"CLASS D", // 1
			"CLASS C",
			"CLASS B",
			"CLASS A",
			"CLASS D", // 5
			"CLASS C",
			"CLASS W",
	};
}
