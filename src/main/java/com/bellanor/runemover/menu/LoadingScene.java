/*
 * Shows a loading screen with centered text, a bar built from two fixed float tables and a
 * gradient region, four hand sprites and one tip picked at random, while the activity's Android
 * ProgressBar is made visible on the UI thread. The work is driven by a modifier created with 0.1f
 * at the end of createScene with this scene as its listener: its b callback calls
 * SceneManager.markStartTime and its a callback calls SceneManager.startGame. Every entity created
 * is gathered in loadingEntities and released in disposeScene.
 */
package com.bellanor.runemover.menu;

import android.view.View;
import android.widget.ProgressBar;

import com.bellanor.runemover.R;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b_2;

public class LoadingScene extends PanelScene implements org.andengine.c.a.h.a {

	private ArrayList<org.andengine.c.a_2> loadingEntities;
	/**
	 * Passed together with barOffsets to the loadingBar constructor, each entry of one paired with
	 * the entry at the same index in the other.
	 */
	private final float[] barHeights = { 31.93f, 33.91f, 39.89f, 43, 50.44f, 50.06f, 61, 61, 98, 98, 115.41f, 114.76f, 125, 134.1f, 136.81f, 142, 145.4f, 153.96f, 158, 172.85f, 175.51f, 191, 191, 211, 211, 214.99f, 219.32f, 224, 230.04f, 239.89f, 246, 249.56f, 262.94f, 267, 274.66f, 284.72f, 292, 292, 311, 311, 323.24f, 333.77f, 345, 345, 368, 368, 374.75f, 384.35f, 389, 392.77f, 400.1f, 403.42f, 409.29f, 416.02f, 421, 421, 397, 397, 389.88f, 384.61f, 377, 369.28f, 357.08f, 350, 346.88f, 334.38f, 332, 328.3f, 326.36f, 323, 320.02f, 304.44f, 301, 301, 286, 286, 286, 254, 254, 248.41f, 238.75f, 234, 224.64f, 220.19f, 213, 209.27f, 194.94f, 191, 187.59f, 165.34f, 162, 158.22f, 150.25f, 147, 139.52f, 128.58f, 122, 117.09f, 104.48f, 99, 80.39f, 64.9f, 49, 49, 28, 28, 28, 0, 0, 0, 1.99f, 1.99f, 1.99f, 9, 9, 9, 29, 29, 29.26f, 30.08f };
	private final float[] barOffsets = { 51.41f, 48.81f, 47.25f, 45.6f, 41.66f, 40, 35.14f, 35.14f, 16.34f, 16.34f, 10.24f, 14.98f, 11.64f, 8.67f, 3.89f, 1.85f, 0.51f, 1.04f, 1, 0.82f, -2.67f, 4.31f, 4.31f, 14.6f, 14.6f, 16.98f, 20.5f, 20.88f, 21.36f, 16.32f, 14.36f, 13.21f, 12.05f, 12, 11.91f, 11.47f, 13.24f, 13.24f, 19.85f, 19.85f, 23.11f, 25.23f, 31.98f, 31.98f, 50.75f, 50.75f, 55.21f, 56.58f, 59.7f, 62.22f, 71.15f, 75, 81.81f, 88.57f, 96, 96, 94.04f, 94.04f, 94.32f, 96.8f, 95.7f, 94.59f, 89.06f, 89.51f, 89.71f, 91.33f, 92.43f, 94.15f, 97.16f, 99.07f, 100.76f, 104, 103.66f, 103.66f, 100.43f, 100.43f, 100.43f, 95.33f, 95.33f, 94.12f, 89.53f, 90.08f, 91.16f, 95.61f, 98.96f, 100.69f, 104.05f, 103.66f, 103.32f, 97.18f, 95.69f, 94, 88.95f, 88.69f, 88.09f, 95.22f, 98.2f, 100.43f, 102.18f, 101.96f, 101.23f, 89.02f, 89, 89, 89, 89, 89, 92, 92, 92, 73.64f, 73.64f, 73.64f, 69.6f, 69.6f, 69.6f, 63, 63, 59.93f, 53.86f };
	/**
	 * One tip is shown per createScene; the embedded newlines split the longer ones across two
	 * lines.
	 */
	private final String[] tips = { "Try tapping on the right side to overcome an obstacle.", "You can zoom and drag the map.", "You can replay any of the unlocked levels.", "Tapping on the sides of the screen\nwill tilt your vehicle when in air.", "Speed will increase your insanity bonus.", "Some zombies decrease your speed more than others.", "Sometimes it's better to drive slowly over explosive crates.", "Better tires can greatly decrease your chances\nof getting stuck on a rock.", "It's better to release the throttle when in air to conserve fuel.", "Upgrade your tires to get a better grip and consume less fuel." };  

	public LoadingScene()
	{
		super(5);
	}
	
	@Override
	public void createScene()
	{
		org.andengine.b.a.c cam = SceneManager.getInstance().getActivity().getCamera();
		cam.e(100000f);
		cam.f(100000f);
		cam.d(1f);
		cam.a(false);
		
		cam.a(640, 400);
		
		// Every entity created below is added here so disposeScene can release it.
		loadingEntities = new ArrayList<org.andengine.c.a_2>();	
		
		// Runs first so the Android progress bar is visible while the scene's own entities are
		// still being created.
		showProgressBar();
		org.andengine.c.g.b_2 loading = new org.andengine.c.g.b_2(0, 0, ResourceManager.getInstance().getFont(), "LOADING...", SceneManager.getInstance().getTextureManager());
		loadingEntities.add(loading);
		loading.k(0.8f);
		loading.b((1280 - loading.n()) / 2, 250);
		a((b_2) loading);
		
		org.andengine.c.c.c loadingBar = new org.andengine.c.c.c(430, 450, barHeights, barOffsets, ResourceManager.getInstance().getRegion("LOADING_GRADIENT"), SceneManager.getInstance().getTextureManager());
		loadingEntities.add(loadingBar);
		
		org.andengine.c.f.a_2 hand1 = new org.andengine.c.f.a_2(470, 380, ResourceManager.getInstance().getRegion("LOADING_HAND"), SceneManager.getInstance().getTextureManager());
		loadingEntities.add(hand1);
		
		org.andengine.c.f.a_2 hand2 = new org.andengine.c.f.a_2(560, 360, ResourceManager.getInstance().getRegion("LOADING_HAND"), SceneManager.getInstance().getTextureManager());
		loadingEntities.add(hand2);
		hand2.a(true);

		org.andengine.c.f.a_2 hand3 = new org.andengine.c.f.a_2(650, 380, ResourceManager.getInstance().getRegion("LOADING_HAND"), SceneManager.getInstance().getTextureManager());
		loadingEntities.add(hand3);
		hand3.k(0.7f);
		
		org.andengine.c.f.a_2 hand4 = new org.andengine.c.f.a_2(720, 390, ResourceManager.getInstance().getRegion("LOADING_HAND"), SceneManager.getInstance().getTextureManager());
		loadingEntities.add(hand4);
		hand4.k(0.7f);
		hand4.a(true);
		
		a((b_2) hand1);
		a((b_2) hand2);
		a((b_2) hand3);
		a((b_2) hand4);		
		a((b_2) loadingBar);
		
		Random r = new Random();
		// nextInt(tips.length) yields 0 to tips.length - 1, so with ten tips any index from 0 to 9
		// can come up, and each is equally likely.
		org.andengine.c.g.b_2 tip = new org.andengine.c.g.b_2(0, 0, ResourceManager.getInstance().getFont(), tips[r.nextInt(tips.length)], SceneManager.getInstance().getTextureManager());
		loadingEntities.add(tip);
		tip.b((1280 - tip.n()) / 2, 600);
		tip.k(0.7f);
		tip.a(0.7f, 0.7f, 0.7f);
		a((b_2) tip);
		
		// short delay whose listener callbacks drive the loading
		a(new org.andengine.c.a.c(0.1f, this));
	}	
	
	private void showProgressBar() 
	{
		// The ProgressBar is an Android view outside the scene graph, so its visibility is changed
		// on the UI thread via runOnUiThread rather than on the calling thread.
		SceneManager.getInstance().getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Nothing in this class changes the bar's visibility again after this.
				ProgressBar pb = (ProgressBar)SceneManager.getInstance().getActivity().findViewById(R.id.progressBar);
				pb.setVisibility(View.VISIBLE);
			}
		});
	}
	
	@Override
	public void disposeScene()
	{
		// loadingEntities is created in createScene, so this loop needs createScene to have run
		// first; each entity gets S() and a(), then the list is cleared before T() and the scene's
		// own S().
		for(int a = 0;a < loadingEntities.size();a++)
		{		
			loadingEntities.get(a).S();
			loadingEntities.get(a).a();
		}
		
		loadingEntities.clear();
		T();
		
		S();
	}
	
	@Override
	public void loadResources()
	{
		ResourceManager.getInstance().loadFont();
		ResourceManager.getInstance().loadLoading();		
	}

	@Override
	public void a(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) 
	{
		// Reached through the modifier registered in createScene; from here SceneManager.startGame
		// takes over.
		SceneManager.getInstance().startGame();
	}

	@Override
	public void b(org.andengine.e.h.g<b_2> pModifier, b_2 pItem) 
	{
		// The other callback of the same modifier, used only to record the start time through
		// SceneManager.
		SceneManager.getInstance().markStartTime();
	}

	@Override
	public void startMusic() 
	{
		super.startMusic();	
	}	
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
}
