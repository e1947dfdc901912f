/* Stand-in for Play Games: the leaderboards API. Scores go to the client, which keeps them; the
 * leaderboard screen is a plain Intent naming the leaderboard. */
package com.google.android.gms.games.b_2;

import android.content.Intent;

import com.google.android.gms.games.GamesClient;

public class i {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	public static Intent a(GamesClient client, String id) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id);
	}

	public static void a(GamesClient client, String id, long score) {
		client.submitScore(id, score);
	}
}
