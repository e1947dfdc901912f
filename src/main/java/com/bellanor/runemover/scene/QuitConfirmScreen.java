/*
 * Asks whether to quit, over a GameScene2. onCreate adds a filter and a Panel with YES and NO
 * buttons and a question, then caches the current scene and the button sound. YES loads a scene
 * chosen by the level, and NO resumes play through quitGame; selectItem only pauses the game's
 * music. Every entity is kept in sprites so a() can process them at teardown.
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

public class QuitConfirmScreen extends MenuScene{
	private Panel panel;
	/**
	 * Cast from the current scene in onCreate, so the screen must be created over a GameScene2;
	 * quitGame's Runnable calls its onResume.
	 */
	private GameScene2 gameScene;
	/**
	 * Loaded after the buttons are built; the handlers read it only when touched.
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
		panel = new Panel(700,350);
		sprites.add(panel);
		
		addYesButton("YES");
		addNoButton("NO");
		addQuitText();
		
		gameScene = (GameScene2)SceneManager.getInstance().getCurrentScene();
		
		a("AXO_QUITGAME");
		
		buttonSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");
		a(panel);
	}
	
	private void addQuitText(){
		// This text is placed at 90,50 directly, not centered from n() like the button labels.
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(90,50, ResourceManager.getInstance().getFont(),"Do you really want\nto quit?",new org.andengine.c.g.c(org.andengine.e.b_2.CENTER), SceneManager.getInstance().getTextureManager());
		text.a(org.andengine.e.d.a.b_3);
		text.k(0.7f);
		panel.background.a(text);
		sprites.add(text);
	}
	
	private void addNoButton(String noString){
		org.andengine.c.f.a_2 noButton = new org.andengine.c.f.a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(buttonSound);
					// NO calls quitGame, which resumes play: effects, d(true), refresh and
					// onResume. The engine resume runs here directly.
					quitGame();	
					Car.getInstance().resumeEngine();
				}
				return true;
			}
		};
		sprites.add(noButton);
		noButton.k(1.5f);
		noButton.d(false);
		
		org.andengine.c.f.a_2 noFrame = new org.andengine.c.f.a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		sprites.add(noFrame);		
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0,0, ResourceManager.getInstance().getFont(),noString, SceneManager.getInstance().getTextureManager());
		text.k(0.6f);
		// e.g. frame n()=200 and text n()=40 give 80.
		text.b((noFrame.n() - text.n())/2,0);
		noFrame.a(text);
		sprites.add(text);
		panel.background.a(noButton);
		panel.background.a(noFrame);
		
		a((org.andengine.c.d.d) noButton);
	}
	
	private void addYesButton(String yesString){
		org.andengine.c.f.a_2 yesButton = new org.andengine.c.f.a_2(3,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()) {
					ResourceManager.getInstance().playSound(buttonSound);
					// Same branch as PauseScreen's QUIT: level -1 loads scene 1, and level 0 or
					// above loads scene 3. No resume steps run on this path.
					if(GameProgress.getInstance().getLevel() < 0)
						SceneManager.getInstance().loadScene(1);
					else
						SceneManager.getInstance().loadScene(3);
				}
				return true;
			}
		};
		sprites.add(yesButton);
		yesButton.k(1.5f);
		// YES and its frame get a(true); NO and its frame do not.
		yesButton.a(true);
		yesButton.d(false);
		
		org.andengine.c.f.a_2 yesFrame = new org.andengine.c.f.a_2(3,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		sprites.add(yesFrame);	
		yesFrame.a(true);
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0,0, ResourceManager.getInstance().getFont(),yesString, SceneManager.getInstance().getTextureManager());
		text.k(0.6f);
		text.b((yesFrame.n() - text.n())/2,0);
		yesFrame.a(text);
		sprites.add(text);
		panel.background.a(yesButton);
		panel.background.a(yesFrame);
		
		// Only yesButton, not yesFrame, is passed to a(...d.d).
		a((org.andengine.c.d.d) yesButton);
	}
	
	private void quitGame(){
		EffectManager.getInstance().onGameResume();
		// Same steps as PauseScreen.quitToMenu. The d(true) here is the only call to d() on the
		// activity's d().m() in this class.
		SceneManager.getInstance().getActivity().a(new Runnable() {
			
			@Override
			public void run() {
				SceneManager.getInstance().getActivity().d().m().d(true);
				SceneManager.getInstance().getCurrentScene().refresh();
				gameScene.onResume();
			}
		});
	}
	
	@Override
	public void selectItem(int index) {
		// Unlike PauseScreen, no d(false) call follows pauseMusic here.
		gameScene.pauseMusic();
	}
	
	@Override
	public void a() {
		// C(), then S() and a() on each sprites entry, then clear, S() and super.a(). Clearing
		// keeps a repeat call from reaching the entries again.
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
