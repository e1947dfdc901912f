/* Stand-in for Play Games: the achievements API. Unlocks and increments go to the client, which
 * keeps them; the achievements screen is a plain Intent. */
package com.google.android.gms.games.b_2;

import android.content.Intent;

import com.google.android.gms.games.GamesClient;

public class g {

	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	public static Intent a(GamesClient client) {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	public static void a(GamesClient client, String id) {
		client.unlock(id);
	}

	public static void a(GamesClient client, String id, int steps) {
		client.increment(id, steps);
	}
}
