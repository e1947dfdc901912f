package com.bellanor.runemover.utils;

import com.google.android.gms.games.GamesClient;

/**
 * Engine game activity with the Play Games sign-in added. Nothing signs in by itself: signIn()
 * connects the client, and the result comes back through onSignInSucceeded or onSignInFailed.
 */
public abstract class GBaseGameActivity extends org.andengine.ui.a.d {

	private final GamesClient apiClient = new GamesClient(this, new GamesClient.ConnectionCallbacks() {
		@Override
		public void onConnected() {
			onSignInSucceeded();
		}

		@Override
		public void onConnectionFailed(int resultCode) {
			onSignInFailed();
		}
	});

	public GamesClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	/**
	 * Begins the user's sign-in.
	 */
	public void signIn() {
		apiClient.connect();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
