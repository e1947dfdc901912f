package com.bellanor.runemover.ads;

import android.app.Activity;

import com.bellanor.runemover.listener.FinishListener;

/**
 * The one ads manager. It starts the ad SDKs and keeps the banner's place, a pair of Gravity
 * values such as (5, 48) for RIGHT and TOP, and whether the banner shows. The SDKs show no ads
 * here, so the banner is only this state. The scenes call the same few steps under several names;
 * each name calls the step it stands for.
 */
public class EffectManager {
	private static EffectManager instance = null;

	private int bannerGravity = 0;
	private boolean bannerVisible = false;

	public static EffectManager getInstance() {
		if (instance == null) {
			instance = new EffectManager();
		}
		return instance;
	}

	/**
	 * Starts AppBrain, which fetches its settings, then tells the listener. The splash waits for
	 * this before it moves on.
	 */
	public void initialize(final Activity activity, final FinishListener listener) {
		com.appbrain.a_2.a(activity);
		listener.onFinish();
	}

	/**
	 * An open full-screen ad would take the back key; none opens here, so the game handles it.
	 */
	public boolean onBackPressed() {
		return false;
	}

	public void showBanner(final int horizontalGravity, final int verticalGravity) {
		bannerGravity = horizontalGravity | verticalGravity;
		bannerVisible = true;
	}

	public void configure(final int horizontalGravity, final int verticalGravity) {
		showBanner(horizontalGravity, verticalGravity);
	}

	public void setup(final int horizontalGravity, final int verticalGravity) {
		showBanner(horizontalGravity, verticalGravity);
	}

	public void show(final int horizontalGravity, final int verticalGravity) {
		showBanner(horizontalGravity, verticalGravity);
	}

	public void init(final int horizontalGravity, final int verticalGravity) {
		showBanner(horizontalGravity, verticalGravity);
	}

	public void setGravity(final int horizontalGravity, final int verticalGravity) {
		showBanner(horizontalGravity, verticalGravity);
	}

	/**
	 * Shows the banner again where it was last placed; called once a scene other than the game
	 * has loaded.
	 */
	public void i() {
		bannerVisible = true;
	}

	public void hideAds() {
		bannerVisible = false;
	}

	public void reset() {
		hideAds();
	}

	public void stopAll() {
		hideAds();
	}

	/**
	 * The game leaves its pause menu, which showed the banner.
	 */
	public void onGameResume() {
		hideAds();
	}

	/**
	 * Asks for a fresh ad for the banner. There is no ad network here, so there is nothing to
	 * fetch and the banner keeps its place.
	 */
	public void load() {
	}

	public void start() {
		load();
	}

	public void prepare() {
		load();
	}

	public void refresh() {
		load();
	}

	public void clearAll() {
		hideAds();
	}

	// The ad SDKs here hold no views or timers, so the activity's lifecycle has nothing to pass on.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
