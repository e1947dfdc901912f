/*
 * Runs the game's activity. It builds the engine options and a fixed-step engine, registers itself
 * with the SceneManager singleton, and opens scene 0 once resources have been reset. Lifecycle
 * callbacks pause and resume the current scene and SceneManager together, and a flag limits the
 * resume path to one run per cycle. Startup stops unless the package name, a signing-signature
 * excerpt, the requested permissions and the declared activities all match fixed values. Progress
 * stored in the Achievements singleton is posted to Google Play Games after sign-in, each flagged
 * item only while its posted flag is unset, and is then saved.
 */
package com.bellanor.runemover;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.f;
import com.startapp.android.publish.StartAppSDK;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.loop.FixedStepUpdater;
import com.bellanor.runemover.resources.Achievements;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.utils.GBaseGameActivity;

import java.util.ArrayList;

import org.andengine.b.c.e;

public class RunEmOverActivity extends GBaseGameActivity {

	/**
	 * Kept so that onPause can reach the engine later. If onPause runs before this is assigned,
	 * the resulting exception is caught and printed there.
	 */
	private FixedStepUpdater engine;
	private org.andengine.b.a.c camera;
	private static boolean loggingEnabled = false;
	private static String TAG = "RunEmOverActivity";
	private boolean paused = false;

	@Override
	public org.andengine.b.c.b a() {
		// Stored in a field so that getCamera returns this same instance to the rest of the game.
		this.camera = new org.andengine.b.a.c(0.0f, 0.0f,
				1280.0f, 800.0f,
				1500.0f, 1500.0f,
				1.0f);

		final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(
				true,
				e.LANDSCAPE_FIXED,
				new org.andengine.b.c.a.b(),
				this.camera);
		engineOptions.e().a(true);
		engineOptions.c().a(false);
		engineOptions.c().a(5L);
		engineOptions.d().b(true);
		engineOptions.d().a(true);

		// The activity must be registered before anything else, because later methods reach it
		// through SceneManager.getInstance().getActivity().
		SceneManager.getInstance().setActivity(this);

		// load achievements
		Achievements.getInstance().load();

		return engineOptions;
	}

	@Override
	public void a(final org.andengine.ui.a.a_2 pOnCreateResourcesCallback)
			throws Exception {
		// Resources are reset before the callback is invoked, so they are in place when it
		// continues.
		ResourceManager.getInstance().resetAll();
		pOnCreateResourcesCallback.a();
	}

	@Override
	public org.andengine.b.a_2 a(final org.andengine.b.c.b engineOptions) {
		engine = new FixedStepUpdater(engineOptions, 45);
		return engine;
	}

	@Override
	public void a(final org.andengine.ui.a.b pOnCreateSceneCallback)
			throws Exception {
		// Order matters: scenes must be registered before scene 0 can be selected, and it must be
		// selected before getCurrentScene can hand it to the callback.
		SceneManager.getInstance().registerScenes();
		SceneManager.getInstance().selectScene(0);
		pOnCreateSceneCallback.a(SceneManager.getInstance().getCurrentScene());
	}

	@Override
	public void a(final org.andengine.c.d.e pScene,
			final org.andengine.ui.a.c pOnPopulateSceneCallback)
					throws Exception {
		SceneManager.getInstance().resetCurrentScene();
		pOnPopulateSceneCallback.a();
	}

	/**
	 * Does nothing until SceneManager reports ready. Otherwise it pauses the current scene only if
	 * that scene exists and is not already paused; any failure there is printed so that
	 * SceneManager.pause still runs.
	 */
	public synchronized void pauseGame() {
		if(!SceneManager.getInstance().isReady()) {
			if(loggingEnabled) {
				Log.d(TAG, "activity not loaded, aborting...");
			}
		} else {

			try {
				if(SceneManager.getInstance().getCurrentScene() != null && !SceneManager.getInstance().getCurrentScene().isPaused()) {
					SceneManager.getInstance().getCurrentScene().pause();
				}

			}
			catch(Exception e) {
				e.printStackTrace();
			}

			SceneManager.getInstance().pause();
		}
	}
	
	@Override
	public synchronized void c() {
		// The flag lets this body run once per cycle. onPause and onResume clear it, so a repeated
		// call before the next pause skips both the scene resume and super.c().
		if(!paused) {
			paused = true;

			// in case we were called before the base activity set up the scenes
			if(SceneManager.getInstance().getCurrentScene() != null) {
				SceneManager.getInstance().resume();
				
				SceneManager.getInstance().getCurrentScene().resume();
			} else {
				// With no current scene yet, scene 0 is loaded instead of resumed.
				SceneManager.getInstance().loadScene(0);
			}

			super.c();
		}
	}

	@Override
	protected void onPause() {
		// Clearing the flag re-arms c() for the next resume.
		paused = false;
		
		try {
			pauseGame();
			
			engine.k().a(0.0f);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Preferences.getInstance().reset();

		// If an IllegalStateException escapes, the catch still calls super.onPause and then
		// EffectManager.onPause, so both callbacks run on either path.
		try {
			ResourceManager.getInstance().releaseIntroMusic();

			super.onPause();
			EffectManager.getInstance().onPause();
		} catch (final IllegalStateException e) {
			e.printStackTrace();

			super.onPause();
			EffectManager.getInstance().onPause();
		}
	}

	@Override
	public void onBackPressed() {
		// EffectManager gets the first chance at the back press. Only when it returns false does
		// SceneManager handle it.
		if(!EffectManager.getInstance().onBackPressed())
		{
			// else handle back press
			SceneManager.getInstance().handleSceneState();
		}
	}

	@Override
	protected synchronized void onResume() {
		paused = false;

		// restore audio state
		try {
			// Mute states are read back from the "noSound" and "noMusic" preferences before
			// super.onResume. A failure here is printed and resume carries on.
			ResourceManager.getInstance().setSfxMuted(
					Preferences.getInstance().getBoolean(
							"noSound"));
			ResourceManager.getInstance().setMusicMuted(
					Preferences.getInstance().getBoolean(
							"noMusic"));
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		}

		super.onResume();

		try {
			EffectManager.getInstance().onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public org.andengine.b.a.c getCamera() {
		return camera;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// When this check fails, a short toast is shown and the activity finishes before any
		// verification or SDK setup below.
		if (!org.andengine.a_2.a()) {
			Toast.makeText(this, "Unfortunately your device is not supported.", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		// basic verification data
		try {
			// One shared exception is thrown on every mismatch. It, and any other exception from
			// the lookups, reaches the single catch at the end, which prints it and finishes the
			// activity.
			Exception corrupted = new Exception("data corrupted");

			PackageManager manager = this.getPackageManager();

			final String packageName = "com.bellanor.runemover";

			if(!getPackageName().equals(packageName))
			{
				throw corrupted;
			}

			PackageInfo info = manager.getPackageInfo(
					getPackageName(), PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);


			// Takes characters 86 to 105 of the first signature's character string, twenty
			// characters in all, and requires them to equal the fixed value. Only on a match is
			// the excerpt kept in LevelData.signature.
			final String s = info.signatures[0].toCharsString().substring(86,106);

			// check signature
			if(!s.equals("040713094c6a75626c6a")) {
				throw corrupted;
			}
			else {
				LevelData.signature = s;
			}

			// make sure requested permissions match
			ArrayList<String> requested = new ArrayList<String>();
			requested.add("android.permission.INTERNET");
			requested.add("android.permission.ACCESS_NETWORK_STATE");
			requested.add("android.permission.ACCESS_COARSE_LOCATION");
			requested.add("android.permission.ACCESS_WIFI_STATE");
			requested.add("android.permission.WRITE_EXTERNAL_STORAGE");
			requested.add("android.permission.READ_EXTERNAL_STORAGE");

			// Every permission the package requests must be on the six-entry list. Requesting
			// fewer passes, but requesting one not listed, for example android.permission.CAMERA,
			// throws.
			for(int i = 0; i < info.requestedPermissions.length; ++i) {
				if(!requested.contains(info.requestedPermissions[i])) {
					throw corrupted;
				}
			}

			// make sure added activities match
			for(int i = 0; i < info.activities.length; ++i) {
				// Each declared activity name must start with one of these four prefixes, or
				// startup aborts.
				if(!info.activities[i].name.startsWith("com.bellanor.runemover")
						&& !info.activities[i].name.startsWith("com.startapp")
						&& !info.activities[i].name.startsWith("com.appbrain")
						&& !info.activities[i].name.startsWith("com.google.android.gms.ads")) {
					throw corrupted;
				}
			}

			// setup appbrain
			com.appbrain.a_2.a(this);

			// setup startapp
			StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		} catch(Exception e) {
			// Reached by any failed check or exception above, so the third-party SDK setup runs
			// only after every check passes.
			e.printStackTrace();
			this.finish();
		}
	}

	@Override
	protected int e() {
		return R.layout.main;
	}

	@Override
	protected int f() {
		return R.id.rendersurfaceviewgame;
	}

	@Override
	protected void onDestroy() {
		try {
			// A failure in super.onDestroy is printed so that sounds and EffectManager are still
			// released. Failures in that release are ignored.
			super.onDestroy();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			ResourceManager.getInstance().releaseAllSounds();
			EffectManager.getInstance().onDestroy();
		} catch(final Exception e) {
		}
	}

	@Override
	protected void g() {
		super.g();

		// keep the EGL context while paused
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			e_3.setPreserveEGLContextOnPause(true);
		}

		// The returned instance is discarded; only the call itself matters here.
		EffectManager.getInstance();
	}

	private void updateAchievement(final int index, final boolean tick, final int num) {
		// The index must be between 0 and 6. This lookup sits outside the try, so a bad index
		// throws to the caller instead of being printed.
		final String achievementId = AchievementIds.achievementIds[index];
        
        try {
            // call may be made before activity is available
            if(tick) {
           		// When tick is true, the three-argument call passes num. Otherwise the
           		// two-argument call is used and num is ignored.
           		com.google.android.gms.games.b_2.g.a(SceneManager.getInstance().getActivity().getApiClient(), achievementId, num);
            }
            else com.google.android.gms.games.b_2.g.a(SceneManager.getInstance().getActivity().getApiClient(), achievementId);
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
	}

	private void submitScore(final int index) {
		// Posts scores[index] to the leaderboard with the same index, then zeroes the slot.
		// Nothing is caught here, so a failure propagates to syncGameProgress's runnable before
		// the reset happens.
		com.google.android.gms.games.b_2.i.a(SceneManager.getInstance().getActivity().getApiClient(),
				LeaderboardIds.leaderboardIds[index],
				Achievements.getInstance().scores[index]);

		// reset score
		Achievements.getInstance().scores[index] = 0;
	}

	
	public void showLeaderboard(final int index) {
		if(isSignedIn()) {
			// Opens only when signed in, using request code 5001, the same code showAchievements
			// uses.
			SceneManager.getInstance().getActivity().startActivityForResult(com.google.android.gms.games.b_2.i.a(SceneManager.getInstance().getActivity().getApiClient(),
					LeaderboardIds.leaderboardIds[index]), 5001);
		}
	}

	@Override
	public void onSignInFailed() {
		try {
			SceneManager.getInstance().getCurrentScene().onSignedOut();
		} catch(final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSignInSucceeded() {
		try {
			// onSignedIn and syncGameProgress share one try, so if the scene call throws, the sync
			// is skipped.
			SceneManager.getInstance().getCurrentScene().onSignedIn();
			syncGameProgress();
		} catch(final Exception e) {
			e.printStackTrace();
		}
	}

	private void reportAchievement2() {
		Achievements achievements = Achievements.getInstance();
		// Posts the accumulated count once, then marks it posted and zeroes it. For example, with
		// count 7 and the flag unset, updateAchievement(2, true, 7) runs, the flag becomes true
		// and the count becomes 0. Later calls do nothing while the flag stays set.
		if(!achievements.apileOfBodyPartsPosted && achievements.apileOfBodyPartsCount > 0) {
			updateAchievement(2, true, achievements.apileOfBodyPartsCount);
			achievements.apileOfBodyPartsPosted = true;
			achievements.apileOfBodyPartsCount = 0;
		}
	}
	
	public void reportAchievement2Async(boolean asynchro) {
		// true queues the report on the UI thread through the activity held by SceneManager. false
		// runs it at once on the calling thread, which is how syncGameProgress calls it from
		// inside its own UI-thread runnable.
		if(asynchro) {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RunEmOverActivity.this.reportAchievement2();
				}
			});
		}
		else {
			reportAchievement2();
		}
	}

	private void reportAchievement3() {
		Achievements achievements = Achievements.getInstance();
		// Same once-only pattern as reportAchievement2, for achievement index 3.
		if(!achievements.keepEmComingPosted && achievements.keepEmComingCount > 0) {
			updateAchievement(3, true, achievements.keepEmComingCount);
			achievements.keepEmComingPosted = true;
			achievements.keepEmComingCount = 0;
		}
	}
	
	public void reportAchievement3Async(boolean asynchro) {
		if(asynchro) {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RunEmOverActivity.this.reportAchievement3();
				}
			});
		}
		else {
			reportAchievement3();
		}
	}

	private void reportAchievement4() {
		Achievements achievements = Achievements.getInstance();
		// Same once-only pattern, for achievement index 4.
		if(!achievements.demolitionManPosted && achievements.demolitionManCount > 0) {
			updateAchievement(4, true, achievements.demolitionManCount);
			achievements.demolitionManPosted = true;
			achievements.demolitionManCount = 0;
		}
	}
	
	public void reportAchievement4Async(boolean asynchro) {
		if(asynchro) {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RunEmOverActivity.this.reportAchievement4();
				}
			});
		}
		else {
			reportAchievement4();
		}
	}

	private void reportAchievement5() {
		Achievements achievements = Achievements.getInstance();
		// Same once-only pattern, for achievement index 5.
		if(!achievements.backToTheUnderworldPosted && achievements.backToTheUnderworldCount > 0) {
			updateAchievement(5, true, achievements.backToTheUnderworldCount);
			achievements.backToTheUnderworldPosted = true;
			achievements.backToTheUnderworldCount = 0;
		}
	}
	
	public void reportAchievement5Async(boolean asynchro) {
		if(asynchro) {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RunEmOverActivity.this.reportAchievement5();
				}
			});
		}
		else {
			reportAchievement5();
		}
	}

	private void reportAchievement1() {
		Achievements achievements = Achievements.getInstance();
		// This one is gated by a boolean instead of a count, so it uses the call without num.
		// Clearing the boolean and setting the posted flag make any repeat a no-op.
		if(achievements.oldButGold && !achievements.oldButGoldPosted) {
			updateAchievement(1, false, 0);
			achievements.oldButGold = false;
			achievements.oldButGoldPosted = true;
		}
	}
	
	public void reportAchievement1Async(boolean asynchro) {
		if(asynchro) {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RunEmOverActivity.this.reportAchievement1();
				}
			});
		}
		else {
			reportAchievement1();
		}
	}

	/**
	 * Sync with Google Play and/or save sync data locally
	 */
	public void syncGameProgress() {
		final Achievements achievements = Achievements.getInstance();
		// When signed out, nothing is posted and local progress is only saved.
		if(!isSignedIn()) {
			// make sure changes made to achievements file
			achievements.save();
		} else {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The bound 21 matches the number of leaderboard ids. A slot is submitted only
					// if its score is positive and it was not posted before; its flag is set
					// before the submit, and the submit zeroes the score.
					for(int i = 0; i < 21; ++i) {
						if(achievements.scores[i] > 0 && !achievements.postedFlags[i]) {
							achievements.postedFlags[i] = true;
							submitScore(i);
						}
					}

					// Achievements are reported by index, 0 first, then 1 to 5 through the
					// helpers, then 6, before a single save at the end.
					if(achievements.firstBlood && !achievements.firstBloodPosted) {
						updateAchievement(0, false, 0);
						achievements.firstBlood = false;
						achievements.firstBloodPosted = true;
					}

					reportAchievement1Async(false);
					reportAchievement2Async(false);
					reportAchievement3Async(false);
					reportAchievement4Async(false);
					reportAchievement5Async(false);

					if(achievements.obeliskDown && !achievements.obeliskDownPosted) {
						updateAchievement(6, false, 0);
						achievements.obeliskDown = false;
						achievements.obeliskDownPosted = true;
					}

					// make sure changes are made to achievements file
					achievements.save();
				}
			});
		}
	}

	public boolean checkPlayServices() {
		// make sure user has google play services
		final int resultCode = f.a(SceneManager.getInstance().getActivity());
		// A nonzero result code returns false. When f.b accepts that code, the dialog built from
		// it with request code 9000 is shown on the UI thread; otherwise only a log line is
		// written.
		if (resultCode != 0) {
			if (f.b(resultCode)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						f.a(resultCode, SceneManager.getInstance().getActivity(), 9000).
								show();
					}
				});
			} else {
				Log.i(TAG, "This device is not supported.");
			}
			return false;
		}

		return true;
	}

	public void promptSignIn() {
		// do the sign in
		if(!isSignedIn()) {
			SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RunEmOverActivity.this.signIn();
				}
			});
		}
	}

	public void showAchievements() {
		// When signed out, sign-in is offered only if checkPlayServices passes. If it fails, that
		// check may already have shown its own dialog, and nothing more happens.
		if(isSignedIn()) {
			SceneManager.getInstance().getActivity().startActivityForResult(com.google.android.gms.games.b_2.g.a(SceneManager.getInstance().getActivity().getApiClient()), 5001);
		} else if(checkPlayServices()) {
			promptSignIn();
		}
	}
}
