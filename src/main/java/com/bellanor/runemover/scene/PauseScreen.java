/*
 * Builds the in-game pause card over a running GameScene2. onCreate adds a filter and a Panel with
 * RESUME and QUIT buttons and a title, then caches the current scene and the button sound.
 * selectItem pauses the game's music and calls d(false) on the activity's d().m(); RESUME reverses
 * this through quitToMenu, whose Runnable calls d(true) and the game scene's onResume. QUIT loads
 * a scene chosen by the level. Every entity goes into sprites for a() to process.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import java.util.ArrayList;

import org.andengine.a.c.a_2;
import org.andengine.c.b_2;

import com.bellanor.runemover.ads.EffectManager;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.vehicle.Car;

public class PauseScreen extends MenuScene{
	private Panel panel;
	/**
	 * Set in onCreate by casting the current scene, so onCreate must run while a GameScene2 is
	 * current or the cast throws ClassCastException. quitToMenu and selectItem both read it.
	 */
	private GameScene2 gameScene;
	/**
	 * Loaded at the end of onCreate, after the buttons exist. The touch handlers read the field
	 * only when touched, so they see the loaded sound.
	 */
	private a_2 buttonSound;
	private ArrayList<org.andengine.c.a_2> sprites;	// for clean-up.
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		sprites = new ArrayList<org.andengine.c.a_2>();
		
		// background filter
		org.andengine.c.c.e filter = new org.andengine.c.c.e(0,0,
				1280, 800, SceneManager.getInstance().getTextureManager
				());
		filter.a(0.1f, 0.07f, 0.05f, 0.9f);
		a((b_2)filter);
		sprites.add(filter);
		
		// display panel
		panel = new Panel (600,250);
		sprites.add(panel);
		
		addResumeButton("RESUME");
		addQuitButton("QUIT");
		addPausedText();
		
		gameScene = (GameScene2)SceneManager.getInstance().getCurrentScene();
		
		a("AXO_PAUSE");
		
		buttonSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");
		a(panel);
	}
	
	private void addResumeButton(String resumeString){
		org.andengine.c.f.a_2 resumeButton = new org.andengine.c.f.a_2(3,142, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(buttonSound);
					quitToMenu();
					// resumeEngine is called directly here, not inside the Runnable that
					// quitToMenu hands to the activity.
					Car.getInstance().resumeEngine();
				}
				return true;
			}
		};
		resumeButton.k(1.5f);
		sprites.add(resumeButton);
		// Only RESUME and its frame get a(true); QUIT and its frame do not.
		resumeButton.a(true);
		resumeButton.d(false);
		
		org.andengine.c.f.a_2 resumeFrame = new org.andengine.c.f.a_2(3,142, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		sprites.add(resumeFrame);	
		resumeFrame.a(true);
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0,0, ResourceManager.getInstance().getFont(),resumeString, SceneManager.getInstance().getTextureManager());
		text.k(0.6f);
		text.b((resumeFrame.n() - text.n())/2,0);
		resumeFrame.a(text);
		sprites.add(text);
		panel.background.a(resumeButton);
		panel.background.a(resumeFrame);
		
		// Only the button, not the frame holding the label, is passed to a(...d.d).
		a((org.andengine.c.d.d) resumeButton);
	}
	
	private void addQuitButton(String quitString){
		org.andengine.c.f.a_2 quitButton = new org.andengine.c.f.a_2(401,142, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(buttonSound);
					// A level below zero loads scene 1, otherwise scene 3: level -1 goes to 1 and
					// level 0 goes to 3.
					if(GameProgress.getInstance().getLevel() < 0)
						SceneManager.getInstance().loadScene(1);
					else
						SceneManager.getInstance().loadScene(3);
				}
				return true;
			}
		};
		sprites.add(quitButton);
		quitButton.k(1.5f);
		quitButton.d(false);
		
		org.andengine.c.f.a_2 quitFrame = new org.andengine.c.f.a_2(401,142, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		sprites.add(quitFrame);		
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0,0, ResourceManager.getInstance().getFont(),quitString, SceneManager.getInstance().getTextureManager());
		text.k(0.6f);
		// e.g. frame n()=200 and text n()=50 give 75.
		text.b((quitFrame.n() - text.n())/2,0);
		quitFrame.a(text);
		sprites.add(text);
		panel.background.a(quitButton);
		panel.background.a(quitFrame);
		
		a((org.andengine.c.d.d) quitButton);
	}
	
	/**
	 * Resumes effects at once, then posts d(true), refresh and onResume to the activity as one
	 * Runnable.
	 */
	private void quitToMenu(){
		EffectManager.getInstance().onGameResume();
		SceneManager.getInstance().getActivity().a(new Runnable() {
			
			@Override
			public void run() {
				SceneManager.getInstance().getActivity().d().m().d(true);
				SceneManager.getInstance().getCurrentScene().refresh();
				gameScene.onResume();
			}
		});
	}
	
	private void addPausedText(){
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(90,30, ResourceManager.getInstance().getFont(),"GAME PAUSED",new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), SceneManager.getInstance().getTextureManager());
		text.a(org.andengine.e.d.a.b_3);
		panel.background.a(text);
		sprites.add(text);
	}
	
	@Override
	public void selectItem(int index) {
		gameScene.pauseMusic();
		// Pairs with the d(true) in quitToMenu's Runnable.
		SceneManager.getInstance().getActivity().d().m().d(false);
	}
	
	@Override
	public void a() {
		// Same teardown as the other menu screens: C(), then S() and a() on each sprites entry,
		// then clear, S() and super.a(). Clearing keeps a second call from reaching the entries
		// again.
		C();
		for (int i=0; i<sprites.size();i++){
			sprites.get(i).S();
			sprites.get(i).a();
		}
		sprites.clear();
		S();
		super.a();
	}
}
