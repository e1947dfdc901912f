/*
 * Singleton that keeps PanelScenes in a map keyed by integer id and moves between them.
 * setActivity and registerScenes must run first; then selectScene picks the scene that the first
 * loadScene or startGame will tear down. loadScene posts a Runnable through the activity that
 * disposes of the current scene, loads and builds the new one, sets ready and calls onShow.
 * handleSceneState routes the back key by current scene id, hideLoading hides the progress bar
 * view, and markStartTime with getElapsedTime measures milliseconds.
 */
package com.bellanor.runemover.resources;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.bellanor.runemover.R;
import com.bellanor.runemover.RunEmOverActivity;
import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.intro.IntroScene;
import com.bellanor.runemover.intro.IntroSequence;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.menu.LevelSelectScene;
import com.bellanor.runemover.menu.LoadingScene;
import com.bellanor.runemover.menu.MainMenuScene;
import com.bellanor.runemover.menu.MainMenuScene2;
import com.bellanor.runemover.menu.MapScene;
import com.bellanor.runemover.menu.MenuScene;
import com.bellanor.runemover.menu.OptionsScene;
import com.bellanor.runemover.menu.PanelScene;
import com.bellanor.runemover.menu.SplashScene;
import com.bellanor.runemover.menu.UpgradeScene;

import java.util.HashMap;

public class SceneManager {
	
	/**
	 * Id 5 is the LoadingScene in registerScenes; startGame loads this id unless setStartSceneId
	 * changed it.
	 */
	protected int startSceneId = 5;
	
	public HashMap<Integer, PanelScene> scenes = new HashMap<Integer, PanelScene>();
	RunEmOverActivity activity;
	PanelScene currentScene;
	
	/**
	 * Set inside loadScene's Runnable to the scene being torn down, so it stays null until the
	 * first load runs; the default branch of handleSceneState tests it.
	 */
	protected PanelScene activeScene;
	
	private boolean running = true;
	/**
	 * Stays 0 until markStartTime runs, so getElapsedTime called before then returns the full
	 * current clock value in milliseconds.
	 */
	private long startTime = 0;
	
	private static SceneManager instance = null;
	
	protected SceneManager() {
		
	}
	
	public static SceneManager getInstance() {
		if(instance == null)
			instance = new SceneManager();
		return instance;
	}
	
	private boolean ready = false;

	
	/**
	 * An unregistered id gets null from the map, and resetCurrentScene then throws
	 * NullPointerException before anything is passed on. The scene is loaded and built before it
	 * goes to activity.y().a.
	 */
	private void switchScene(int id) {
		currentScene = scenes.get(id);
		resetCurrentScene();
		activity.y().a(currentScene);
	}
	
	public void resume() {
		running = true;
	}
	
	public void pause() {
		running = false;
	}
	
	public PanelScene getCurrentScene() {
		return currentScene;
	}
	
	/**
	 * Requires currentScene to be set. loadResources() runs before createScene().
	 */
	public void resetCurrentScene() {
		currentScene.loadResources();
		currentScene.createScene();
	}
	
	/**
	 * A second registration under the same id replaces the first.
	 */
	public void registerScene(int id, PanelScene s) {
		scenes.put(id, s);
	}

	/**
	 * Scene 0 closes the activity and scene 5 does nothing. Ids 1-4, 6 and 11 call onBackKeyPressed()
	 * on the current scene. A null current scene throws NullPointerException, which is swallowed here.
	 */
	public void handleSceneState() {

		try {
			switch(this.currentScene.getSceneId()) {
			case 0:
				activity.finish();
				return;
			case 1:
				getCurrentScene().onBackKeyPressed();
				return;
			case 2:
				getCurrentScene().onBackKeyPressed();
				return;
			case 3:
				getCurrentScene().onBackKeyPressed();
				return;
			case 4:
				getCurrentScene().onBackKeyPressed();
				return;
			case 6:
				getCurrentScene().onBackKeyPressed();
				return;
			case 5:
				return;
			case 11:
				getCurrentScene().onBackKeyPressed();
				return;
			default:

				// Other ids, such as 7-10, call onBackKeyPressed() only after some scene has been loaded. Before
				// that, they fall through to loading scene 1.
				if(activeScene == null)
					break;
				getCurrentScene().onBackKeyPressed();
				return;
			}
		} catch(NullPointerException e) {
			Log.e("SceneManager", "Back key handling failed", e);
			return;
		}
		// no previous scene to hand the state to: load scene 1
		loadScene(1);
	}
	
	public RunEmOverActivity getActivity() {
		return activity;
	}
	
	/**
	 * Runs later, through the activity. Call selectScene before the first load: the Runnable tears
	 * down the current scene first, so it throws if none is selected. Teardown comes before the
	 * switch, and the new scene's onShow() runs last.
	 */
	public void loadScene(final int sceneId) {
		activity.a(new Runnable() {

			@Override
			public void run() {
				// The old scene is kept in activeScene before teardown, which later lets the
				// default branch of handleSceneState call onBackKeyPressed.
				activeScene = currentScene;
				activeScene.p_();
				activeScene.C();
				activeScene.V();
				activeScene.disposeScene();
				
				switchScene(sceneId);
				// ready turns true after the first completed switch and is never set back to false
				// here.
				ready = true;
				
				currentScene.onShow();
			}
		});
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public void registerScenes() {
		SplashScene splash = new SplashScene();
		MainMenuScene2 menu = new MainMenuScene2();
		GameScene2 gameScene = new GameScene2();
		MapScene mapScene = new MapScene();
		UpgradeScene upgradeScene = new UpgradeScene();
		MainMenuScene mainMenu = new MainMenuScene();
		IntroSequence introSequence = new IntroSequence();
		LoadingScene loadingScene = new LoadingScene();
		OptionsScene optionsScene = new OptionsScene();
		MenuScene menuScene = new MenuScene();
		IntroScene introScene = new IntroScene();
		LevelSelectScene levelSelectScene = new LevelSelectScene();
		
		// These ids match the cases in handleSceneState: 0 is the splash scene, which closes the
		// activity on back, and 5 is the loading scene, which ignores back.
		registerScene(3, menu);
		registerScene(2, gameScene);
		registerScene(6, mapScene);
		registerScene(4, upgradeScene);
		registerScene(1, mainMenu);
		registerScene(7, introSequence);
		registerScene(0, splash);
		registerScene(5, loadingScene);
		registerScene(8, optionsScene);
		registerScene(10, menuScene);
		registerScene(9, introScene);
		registerScene(11, levelSelectScene);
	}
	
	public void selectScene(int id) {
		// Only sets the field; nothing is loaded or shown until loadScene runs.
		currentScene = scenes.get(id);
	}
	
	public void setActivity(RunEmOverActivity a) {
		activity = a;
	}
	
	public void setStartSceneId(int sceneId) {
		startSceneId = sceneId;
	}
	
	public void startGame() {
		loadScene(startSceneId);
	}
	
	public org.andengine.opengl.d.e getTextureManager() {
		return getActivity().z();
	}
	
	public org.andengine.opengl.c.e getFontManager() {
		return getActivity().A();
	}
	
	public void markStartTime() {
		startTime = System.currentTimeMillis();
	}
	
	public void hideLoading() {
		SceneManager.getInstance().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ProgressBar loadingBar = (ProgressBar) SceneManager.getInstance().getActivity().findViewById(R.id.progressBar);
				loadingBar.setVisibility(View.GONE);
				if(SceneManager.getInstance().getCurrentScene().getSceneId() != 2) {
					EffectManager.getInstance().i();
				}
			}
		});
	}
	
	public long getElapsedTime() {
		return System.currentTimeMillis() - startTime;
	}
}
