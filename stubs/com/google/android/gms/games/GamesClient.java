/* Stand-in for Google Play services: the games API client the game gets from getApiClient(). Sign-in
 * is not rebuilt: connect() asks for availability and reports the result (or, when available,
 * signInResult) to its callbacks. The
 * achievement and leaderboard calls made through a connected client are kept here for a run to read. */
package com.google.android.gms.games;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {

	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionFailed(int resultCode);
	}

	/** What the player's sign-in gives when the services are available: SUCCESS, or an error code
	 * (4 SIGN_IN_REQUIRED, 13 CANCELED...) that a run may set to have it fail. */
	public static int signInResult = com.google.android.gms.common.f.SUCCESS;

	public final Set<String> unlockedAchievements = new HashSet<String>();
	/** Steps added to each incremental achievement, by id. */
	public final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();
	/** The last score submitted to each leaderboard, by id. */
	public final Map<String, Long> submittedScores = new HashMap<String, Long>();

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GamesClient(Context context, ConnectionCallbacks callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public void connect() {
		int resultCode = com.google.android.gms.common.f.a(context);
		if (resultCode == com.google.android.gms.common.f.SUCCESS) {
			resultCode = signInResult;
		}
		connected = resultCode == com.google.android.gms.common.f.SUCCESS;
		if (connected) {
			callbacks.onConnected();
		} else {
			callbacks.onConnectionFailed(resultCode);
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public void unlock(String id) {
		checkConnected();
		unlockedAchievements.add(id);
	}

	public void increment(String id, int steps) {
		checkConnected();
		Integer before = achievementSteps.get(id);
		achievementSteps.put(id, (before == null ? 0 : before) + steps);
	}

	public void submitScore(String id, long score) {
		checkConnected();
		submittedScores.put(id, score);
	}

	private void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("GamesClient is not connected");
		}
	}
}
