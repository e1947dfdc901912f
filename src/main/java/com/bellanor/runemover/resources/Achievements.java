/*
 * Holds the player's achievement progress in one shared object: 21 scores with matching posted
 * flags, three one-off unlocks and four capped counters, each with its own posted flag. reset sets
 * the defaults, load overlays what Preferences stores under the "gp:" keys, save writes every
 * field back under the same keys, and unlock records progress and clears the matching posted flag.
 */
package com.bellanor.runemover.resources;

import com.bellanor.runemover.balance.Preferences;

public class Achievements {
	private static boolean loaded = false;
	private static String label = "Accomplishments";
	private static Achievements instance = null;
	public boolean firstBlood;
	public boolean firstBloodPosted;
	public boolean oldButGold;
	public boolean oldButGoldPosted;
	public boolean obeliskDown;
	public boolean obeliskDownPosted;
	public int apileOfBodyPartsCount;
	public int keepEmComingCount;
	public int demolitionManCount;
	public int backToTheUnderworldCount;

	public boolean apileOfBodyPartsPosted;
	public boolean keepEmComingPosted;
	public boolean demolitionManPosted;
	public boolean backToTheUnderworldPosted;
	
	/**
	 * load and reset walk exactly 21 entries, and scores[i] pairs with postedFlags[i].
	 */
	public long [] scores = new long[21];
	public boolean [] postedFlags = new boolean[21];
	
	/**
	 * Starting from reset gives a fresh instance the defaults, so load only has to overwrite what
	 * storage provides.
	 */
	public Achievements () {
		reset();
	}
	
	/**
	 * Creates the shared instance on the first call; later calls return the same object.
	 */
	public static Achievements getInstance () {
		if (instance == null) {
			instance = new Achievements();
		}
		return instance;
	}

	public void load () {

		// At most 21 stored values are copied, and a shorter stored array updates only its own
		// indices. For example, 5 stored scores replace indices 0 to 4 and leave 5 to 20 at their
		// current values. A null result changes nothing, and the posted flags below follow the
		// same rule.
		long[] ret = Preferences.getInstance().getLongArray("gp:score");
		if (ret != null) {
			for (int i = 0; i < 21; ++i) {
				if (i < ret.length) {
					scores[i] = ret[i];
				}
			}
		}
		
		boolean[] flags = Preferences.getInstance().getBooleanArray("gp:posted");
		if (flags != null) {
			for (int i = 0; i < 21; ++i) {
				if (i < flags.length) {
					postedFlags[i] = flags[i];
				}
			}
		}
		
		firstBlood = Preferences.getInstance().getBoolean("gp:firstblood");
		firstBloodPosted = Preferences.getInstance().getBoolean("gp:firstbloodposted");
		oldButGold = Preferences.getInstance().getBoolean("gp:oldbutgold");
		oldButGoldPosted = Preferences.getInstance().getBoolean("gp:oldbutgoldposted");
		apileOfBodyPartsCount = Preferences.getInstance().getInt("gp:apileofbodyparts");
		apileOfBodyPartsPosted = Preferences.getInstance().getBoolean("gp:apileofbodypartsposted");
		// A zero counter has nothing to report, so its posted flag is forced to true whatever
		// storage holds. The other three counters repeat this, while the one-off flags get no such
		// correction.
		if (apileOfBodyPartsCount == 0) {
			apileOfBodyPartsPosted = true;
		}
		keepEmComingCount = Preferences.getInstance().getInt("gp:keepemcoming");
		keepEmComingPosted = Preferences.getInstance().getBoolean("gp:keepemcomingposted");
		if (keepEmComingCount == 0) {
			keepEmComingPosted = true;
		}
		demolitionManCount = Preferences.getInstance().getInt("gp:demolitionman");
		demolitionManPosted = Preferences.getInstance().getBoolean("gp:demolitionmanposted");
		if (demolitionManCount == 0) {
			demolitionManPosted = true;
		}
		backToTheUnderworldCount = Preferences.getInstance().getInt("gp:backtotheunderworld");
		backToTheUnderworldPosted = Preferences.getInstance().getBoolean("gp:backtotheunderworldposted");
		if (backToTheUnderworldCount == 0) {
			backToTheUnderworldPosted = true;
		}
		obeliskDown = Preferences.getInstance().getBoolean("gp:obeliskdown");
		obeliskDownPosted = Preferences.getInstance().getBoolean("gp:obeliskdownposted");
	}

	public void save () {
		Preferences.getInstance().setLongArray("gp:score", scores, false);
		Preferences.getInstance().setBooleanArray("gp:posted", postedFlags, false);
		
		Preferences.getInstance().setBoolean("gp:firstblood", firstBlood);
		Preferences.getInstance().setBoolean("gp:firstbloodposted", firstBloodPosted);
		Preferences.getInstance().setBoolean("gp:oldbutgold", oldButGold);
		Preferences.getInstance().setBoolean("gp:oldbutgoldposted", oldButGoldPosted);
		Preferences.getInstance().setInt("gp:apileofbodyparts", apileOfBodyPartsCount);
		Preferences.getInstance().setBoolean("gp:apileofbodypartsposted", apileOfBodyPartsPosted);
		Preferences.getInstance().setInt("gp:keepemcoming", keepEmComingCount);
		Preferences.getInstance().setBoolean("gp:keepemcomingposted", keepEmComingPosted);
		Preferences.getInstance().setInt("gp:demolitionman", demolitionManCount);
		Preferences.getInstance().setBoolean("gp:demolitionmanposted", demolitionManPosted);
		Preferences.getInstance().setInt("gp:backtotheunderworld", backToTheUnderworldCount);
		Preferences.getInstance().setBoolean("gp:backtotheunderworldposted", backToTheUnderworldPosted);
		Preferences.getInstance().setBoolean("gp:obeliskdown", obeliskDown);
		Preferences.getInstance().setBoolean("gp:obeliskdownposted", obeliskDownPosted);
	}
	
	public void reset () {
		// unset scores default to 99999 and count as already posted
		for (int i = 0; i < 21; ++i) {
			scores[i] = 99999;
			// Posted flags start true so no unearned achievement is pending; unlock sets them
			// false as progress is made.
			postedFlags[i] = true;
		}
		
		firstBlood = false;
		firstBloodPosted = true;
		oldButGold = false;
		oldButGoldPosted = true;
		apileOfBodyPartsCount = 0;
		apileOfBodyPartsPosted = true;
		keepEmComingCount = 0;
		keepEmComingPosted = true;
		demolitionManCount = 0;
		demolitionManPosted = true;
		backToTheUnderworldCount = 0;
		backToTheUnderworldPosted = true;
		obeliskDown = false;
		obeliskDownPosted = true;
	}
	
	/**
	 * Records one step for code ach and returns whether the code was recognised. Codes 0, 1 and 6
	 * set a one-off flag, and codes 2 to 5 raise a counter up to its cap of 300, 1000, 500 or 100.
	 * Every recognised code marks its achievement as not yet posted, even at the cap: with
	 * keepEmComingCount at 1000, unlock(3) leaves it at 1000 but sets keepEmComingPosted to false.
	 * Other codes change nothing and return false.
	 */
	public boolean unlock(int ach) {
		boolean need = true;
		switch (ach) {
		case 0:
			firstBlood = true;
			firstBloodPosted = false;
			break;
		case 1:
			oldButGold = true;
			oldButGoldPosted = false;
			break;
		case 2:
			if (apileOfBodyPartsCount < 300) {
				apileOfBodyPartsCount++;
			}
			apileOfBodyPartsPosted = false;
			break;
		case 3:
			if (keepEmComingCount < 1000) {
				keepEmComingCount++;
			}
			keepEmComingPosted = false;
			break;
		case 4:
			if (demolitionManCount < 500) {
				demolitionManCount++;
			}
			demolitionManPosted = false;
			break;
		case 5:
			if (backToTheUnderworldCount < 100) {
				backToTheUnderworldCount++;
			}
			backToTheUnderworldPosted = false;
			break;
		case 6:
			obeliskDown = true;
			obeliskDownPosted = false;
			break;
		default:
			need = false;
			break;
		}
		
		return need;
	}
}
