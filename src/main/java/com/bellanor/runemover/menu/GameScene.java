/*
 * Builds and runs the in-game HUD layer: gauges, a start control wrapped around SmokeEffect, an
 * optional hint, a menu button that opens the pause screen, and popups created by index through
 * EntityFactory. The constructor casts the scene manager's current scene to GameScene2 and keeps
 * it as gameScene, and every move to another scene (pause, results, tutorial) goes through its
 * loadAndEnterWithCode. The show methods store a new popup in pendingPopup and call attachPopup,
 * which retires currentPopup and promotes the pending one. Popups call back through onIndex, and
 * every created entity is also kept in children so that a() can tear each one down.
 */
package com.bellanor.runemover.menu;

import android.os.Bundle;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.listener.IndexListener;
import com.bellanor.runemover.hud.ExhaustSmoke;
import com.bellanor.runemover.hud.FuelGauge;
import com.bellanor.runemover.resources.EntityFactory;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.scenery2.SmokeEffect;
import com.bellanor.runemover.scene.HintPanel;
import com.bellanor.runemover.scene.PauseScreen;
import com.bellanor.runemover.scene.ResultsScene;
import com.bellanor.runemover.scene.TutorialFailScene;
import com.bellanor.runemover.vehicle.Car;
import com.bellanor.runemover.vehicle.Speedometer;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.g.b_2;

/**
 * The in-game HUD layer: gauges, the hint, the menu button and the result popups.
 */
public class GameScene extends org.andengine.b.a.a.a implements IndexListener{

	/**
	 * Setup
	 */
	public GameScene()
	{
		// speedometer, upgradeMenu and buttonSound are field initializers, so they already exist here.
		// Their resources and the scene manager's texture manager must be ready before this scene
		// is constructed.
		children.add(speedometer);
		
		// The launch gauge's x is speedometer.A_() plus 170, so it follows wherever speedometer.A_() puts
		// it.
		launcher = new com.bellanor.runemover.vehicle.FuelGauge(speedometer.A_() + 170, 736.f);	
		// Each entity goes into children so that a() later calls S() and a() on it; an entity left
		// out of that list is not torn down there.
		children.add(launcher);
		
		exhaustSmoke = new ExhaustSmoke(390.f, 20);
		children.add(exhaustSmoke);

		// The fuel gauge exists only when the coin count is exactly 1. Otherwise fuelGauge stays
		// null, which setHammerLevel and onHammerFinished check for.
		boolean isTutorial = GameProgress.getInstance().getCoins() == 1;
		if(isTutorial)
		{
			fuelGauge = new FuelGauge(0, 300.f);
			a(fuelGauge);			
			upgradeMenu.b(fuelGauge.bulbTop);
			upgradeMenu.b(fuelGauge.bulbBottom);
			children.add(fuelGauge);
		}
		
		stagePopupShown = false;
		batteryPopupShown = false;
		liftBlocked = false;
		flingBlocked = false;
		tutorialBlocked = false;
		bonusBlocked = false;
		
		upgradeMenu.b(launcher);
		upgradeMenu.b(launcher.fuelNeedle);
		upgradeMenu.b(speedometer);
		upgradeMenu.b(speedometer.needle);
		
		a(exhaustSmoke);			
								
		// The cast requires the scene manager's current scene at construction time to be a
		// GameScene2, otherwise a ClassCastException is thrown here.
		gameScene = (GameScene2)SceneManager.getInstance().getCurrentScene();
		resultsScene = new ResultsScene();
		// Prepared here with a null bundle because loadAndEnterWithCode, which later enters it,
		// sets the camera and selects an item but never calls onCreate.
		resultsScene.onCreate((Bundle) null);		
		children.add(resultsScene);
		
		// Below level zero the tutorial intro scene is used as well.
		if(GameProgress.getInstance().getLevel() < 0)
		{
			// tutorialFailScene exists only for a negative level and otherwise stays null. onNextLevel
			// checks for that null.
			tutorialFailScene = new TutorialFailScene();
			tutorialFailScene.onCreate((Bundle) null);		
			children.add(tutorialFailScene);
		}
		
		// pauseScreen is created inside buildHud, so showHud has nothing to enter before this
		// call.
		buildHud();
		
		addHint();
		
		smokeEffect = new SmokeEffect(1140.f, 660) 
		{
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{				
				// When g() and F() are both true, the start control passes itself to b(...), hides
				// the hint, flashes the car, starts the run in gameScene and retires the current
				// popup. When F() is false the touch is reported as not handled.
				if(pSceneTouchEvent.g() && GameScene.this.F())
				{
					GameScene.this.b((org.andengine.c.d.d) this);			
					GameScene.this.hideHint();
					Car.getInstance().playFlashOnGlThread();
					gameScene.startRun();
					dismissCurrentPopup();
				}
				else if(!GameScene.this.F())
					return false;					
				return true;
			}			
		};
	    children.add(smokeEffect);			    
	    upgradeMenu.b(smokeEffect);
		a((org.andengine.c.b_2) upgradeMenu);
		a((org.andengine.c.d.d) smokeEffect);
		smokeEffect.addSmokeEffect();
			
		// Popup index 0 becomes currentPopup at construction while pendingPopup is still null;
		// start() attaches it.
		currentPopup = EntityFactory.getInstance().createEntity(0, this);
		children.add(currentPopup);		
		children.add(upgradeMenu);		
    }
	
	/**
	 * Shows the current popup.
	 */
	public void start()
	{
        showCurrentPopup();
	}
	
	/**
	 * Passes the level on to the fuel gauge, if there is one.
	 */
	public void setHammerLevel(float fuelLeft)
	{
		if(fuelGauge != null)
			fuelGauge.setLevel(fuelLeft);
	}
	
	/**
	 * Adds the hint elements once the hint preference is set.
	 */
	private void addHint()
	{
		// Only a stored true builds the hint; otherwise hintText, upgradeArrow and
		// instructionsText stay null, and hideHint only touches them when hintShown is true.
		if(Preferences.getInstance().getBoolean("HINT_SHOWN") == true)
		{
			hintShown = true;    
				
			hintText = new org.andengine.c.f.a_2(10, 690, ResourceManager.getInstance().getRegion("GAME_HELP"),
					SceneManager.getInstance().getTextureManager())
			{
				public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					
					// A touch opens the full hint in gameScene; as with the start control,
					// returning false when F() is false leaves the touch unhandled.
					if(pSceneTouchEvent.g() && GameScene.this.F())
					{
						gameScene.showHint();
					}
					else if(!GameScene.this.F())
						return false;
										
					return true;
				}
			};	
			
			children.add(hintText);
			hintText.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			hintText.b(0.5f);
			upgradeMenu.b(hintText);
			a((org.andengine.c.d.d) hintText);
			
			upgradeArrow = new org.andengine.c.f.a_2(30, 620, ResourceManager.getInstance().getRegion("UPGRADE_ARROW"),
					SceneManager.getInstance().getTextureManager());
			
			children.add(upgradeArrow);
			upgradeArrow.h(100);
			upgradeArrow.k(0.5f);
			upgradeArrow.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			upgradeArrow.b(0.5f);			
			upgradeMenu.b(upgradeArrow);
						
			instructionsText = new b_2(0, 570, ResourceManager.getInstance().getFont(), "Instructions",
					SceneManager.getInstance().getTextureManager());
			children.add(instructionsText);
			instructionsText.k(0.5f);
			instructionsText.h(20);
			a((org.andengine.c.b_2) instructionsText);
	
		}
	}
	
	/**
	 * Restarts the smoke effect and removes the hint elements.
	 */
	private void hideHint()
	{    		    		    	
		// The restart and removal run inside the Runnable handed to the activity, not at call
		// time. Clearing hintShown first means a second hideHint skips the removal, so the hint
		// elements are detached only once.
		SceneManager.getInstance().getActivity().a(new Runnable() 
    	{
    		@Override
    		public void run()
    		{    					    			    			    												
		    	smokeEffect.restart();
		    	if(hintShown)
		    	{
		    		hintShown = false;
		    		b((org.andengine.c.d.d)hintText);
		    		upgradeMenu.c(hintText);
		    		upgradeMenu.c(upgradeArrow);
		    		c(instructionsText);
		    	}
    		}
		});		
	}
	      
    public void showHud(int nextIndex) 
    {    	
    	// The menu button passes 1 as the item to select. loadAndEnterWithCode ignores a null
    	// scene, and it also does nothing unless the current scene is non-null and its z() returns
    	// null.
    	this.gameScene.loadAndEnterWithCode(pauseScreen, nextIndex);
    }  
    
    private FuelGauge fuelGauge;
    /**
     * This is the vehicle package's FuelGauge, a different type from the hud FuelGauge held in
     * fuelGauge; onLaunchChanged drives it.
     */
    private com.bellanor.runemover.vehicle.FuelGauge launcher;
    private ExhaustSmoke exhaustSmoke;
    
    private b_2 instructionsText;
	private org.andengine.c.f.a_2 upgradeArrow;
	private org.andengine.c.f.a_2 hintText;
	/**
	 * Each flag is set true by one show method and read back inverted by a getter: bonusBlocked by
	 * showBonusPopup, tutorialBlocked by showStagePopup, flingBlocked by showLosePopup,
	 * liftBlocked by showWinPopup. Nothing here resets them.
	 */
	private boolean bonusBlocked;
	private boolean tutorialBlocked;
	private boolean flingBlocked;
	private boolean liftBlocked;
	
	/**
	 * Both are set true only in onLaunchChanged and onHammerFinished and never reset, so popups 1
	 * and 6/7 appear at most once per GameScene, and either flag also blocks showPausePopup.
	 */
	private boolean stagePopupShown;
	private boolean batteryPopupShown;
	private boolean hintShown = false;
	
	private GameScene2 gameScene;
	        	
	private SmokeEffect smokeEffect;
	
	/**
	 * Remove all things we have added to this scene
	 */
	@Override
	public void a()
	{
		// C() runs first, then each tracked child gets S() and a() in insertion order. The list is
		// cleared so a repeated teardown loops over nothing, and super.a() runs last.
		C();
				
		for(int i = 0; i < children.size(); ++i)
		{
			children.get(i).S();
			children.get(i).a();
		}
		
		children.clear();
		
		super.a();
	}

	/**
	 * Called from a popup with its index to move on to the next scene.
	 */
	@Override
	public void onIndex(int from) 
	{
		// At level 10 any popup callback, whatever its index, unlocks vehicle 4; the
		// isVehicleUnlocked test keeps the unlock and message from repeating.
		if(GameProgress.getInstance().getLevel() == 10 && !ProgressData.getInstance().isVehicleUnlocked(4))
		{
			ProgressData.getInstance().unlockVehicle(4);
			ProgressData.getInstance().setVehicleMessage(4);
		}
		
		switch(from)
		{
		// Indexes 1 and 2 share a branch, and only 2 calls Car.finish(), because onLaunchChanged
		// already calls it when it creates popup 1. A negative level enters tutorialFailScene with
		// code 0, which does nothing if that scene is null; otherwise results opens. Other indexes
		// only get the level-10 check.
		case 1: 
		case 2:
				if(from == 2)
					Car.getInstance().finish();
				if(GameProgress.getInstance().getLevel() < 0)
					this.gameScene.loadAndEnterWithCode(tutorialFailScene, 0);
				else
					this.gameScene.loadAndEnterWithCode(resultsScene, 0);
				break;
		case 6:
		case 7:
				this.gameScene.loadAndEnterWithCode(resultsScene, 0);
				break;
		}
	}

	private ResultsScene resultsScene;
	private TutorialFailScene tutorialFailScene;
		
	/**
	 * Used when the next button is hit and a new level is about to start.
	 * Saves the progress and unlocks vehicles for certain levels.
	 */
	public void onNextLevel() 
	{
		// Example: cleared level 3 is stored, the previous maximum is saved, the maximum becomes
		// 4, vehicle 2 is unlocked with its message, and results opens with code 1. A negative
		// level with a null tutorialFailScene falls to the else branch, so -1 would set the
		// maximum level to 0.
		int clearedLevel = GameProgress.getInstance().getLevel();
		
		if((clearedLevel < 0) && (tutorialFailScene != null))
		{			
			ProgressData.getInstance().markTutorialFinished();
			this.gameScene.loadAndEnterWithCode(tutorialFailScene, 1);
		}
		else
		{
			ProgressData.getInstance().setClearedLevel(clearedLevel);
			ProgressData.getInstance().savePreviousMaxLevel();
			ProgressData.getInstance().setMaxLevel(clearedLevel + 1);
			
			switch(clearedLevel)
			{
			case 1:
				ProgressData.getInstance().unlockVehicle(1);
				ProgressData.getInstance().setVehicleMessage(1);
				break;
			case 3:
				ProgressData.getInstance().unlockVehicle(2);
				ProgressData.getInstance().setVehicleMessage(2);
				break;
			case 6:
				ProgressData.getInstance().unlockVehicle(3);
				ProgressData.getInstance().setVehicleMessage(3);
				break;
			case 13:
				ProgressData.getInstance().unlockVehicle(5);
				ProgressData.getInstance().setVehicleMessage(5);
				break; 
			case 17:
				ProgressData.getInstance().unlockVehicle(6);
				ProgressData.getInstance().setVehicleMessage(6);
				break;
			}
			
			this.gameScene.loadAndEnterWithCode(resultsScene, 1);
		}
	}
	
	/**
	 * Shows popup 2 unless a result popup was shown or popup 2 is already attached.
	 */
	public void showPausePopup()
	{
		// Any exception from creating or queuing popup 2 is printed and swallowed. pendingPopup
		// may already point at the new popup if the failure came after its creation.
		try
		{
			// This is skipped once popup 1 or popup 6/7 has been shown, or when the pending popup
			// has getIndex() of 2 and H() true. A null pendingPopup never blocks it.
			if(!stagePopupShown && !batteryPopupShown
					&& (pendingPopup == null || pendingPopup.getIndex() != 2 || !pendingPopup.H()))
			{
				pendingPopup = EntityFactory.getInstance().createEntity(2, this);
				children.add(pendingPopup);
				attachPopup();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void showStagePopup()
	{
		// Unlike showPausePopup, the stage, win, lose and bonus popups have no guard: each call
		// creates another popup and replaces whatever is current.
		tutorialBlocked = true;
		pendingPopup = EntityFactory.getInstance().createEntity(5, this);				
		children.add(pendingPopup);
		attachPopup();
	}
	
	public void showWinPopup()
	{
		liftBlocked = true;		
		pendingPopup = EntityFactory.getInstance().createEntity(3, this);
		children.add(pendingPopup);
		attachPopup();
	}
	
	public void showLosePopup()
	{
		flingBlocked = true;
		pendingPopup = EntityFactory.getInstance().createEntity(4, this);
		children.add(pendingPopup);
		attachPopup();
	}
	
	public void showBonusPopup()
	{
		bonusBlocked = true;
		pendingPopup = EntityFactory.getInstance().createEntity(8, this);
		children.add(pendingPopup);
		attachPopup();
	}
				
	public boolean isLiftAllowed()
	{
		return !(this.liftBlocked);
	}
	
	public boolean isFlingAllowed()
	{
		return !(this.flingBlocked);
	}
	
	public boolean isBonusAllowed()
	{
		return !(this.bonusBlocked);
	}
	
	public boolean isTutorialAllowed()
	{
		return !(this.tutorialBlocked);
	}
	
	/**
	 * Updates the launch gauge and shows popup 1 once it is empty and inactive.
	 */
	public void onLaunchChanged(float fuelLeft, boolean isActive)
	{
		// The gauge updates on every call, but the popup fires only on the first call with an
		// inactive launcher and fuel at or below 0. For example, (0, false) fires it, while (0,
		// true) and (0.1, false) do not.
		launcher.setFuelLevel(fuelLeft);
		
		if((isActive == false) && (fuelLeft <= 0) && (this.stagePopupShown == false))
		{
			stagePopupShown = true;
			pendingPopup = EntityFactory.getInstance().createEntity(1, this);				
			children.add(pendingPopup);
			attachPopup();
			Car.getInstance().finish();
		}
	}
	
	public void onHammerFinished(boolean isActive)
	{			
		// Because of short-circuiting, consume() is reached only when fuelGauge exists and
		// isActive is false. It still runs on such calls after the popup has been shown, since
		// batteryPopupShown is tested last.
		if((fuelGauge != null) && !isActive && (fuelGauge.consume() <= 0) && (this.batteryPopupShown == false))
		{		
			batteryPopupShown = true;
			// Vehicle types below 4 get popup 6 and the rest popup 7; onIndex sends both to the
			// results scene.
			if(Car.getInstance().getVehicleType() < 4)
			{
				pendingPopup = EntityFactory.getInstance().createEntity(6, this);
			}
			else
			{
				pendingPopup = EntityFactory.getInstance().createEntity(7, this);
			}
			children.add(pendingPopup);
			attachPopup();
						
			Car.getInstance().disable();
			Car.getInstance().finish();
		}
	}
	
	public void updateSmoke(float value)
	{
		exhaustSmoke.setProgress(value);
	}
	
	/**
	 * Attaches the current popup if it is not attached yet.
	 */
	public void showCurrentPopup()
	{
		SceneManager.getInstance().getActivity().a(new Runnable() 
    	{
    		@Override
    		public void run()
    		{    
    			if((currentPopup != null) && (currentPopup.H() == false))
				{
    				a((org.andengine.c.b_2) currentPopup);
    				currentPopup.startTimedHide();
				}
    		}
		});
	}
	
	public void dismissCurrentPopup()
	{
		// currentPopup keeps its reference after this, so the next attachPopup calls
		// startDelayedCallback on the same popup again.
		if(currentPopup != null)
			currentPopup.startDelayedCallback();
	}
	
	/**
	 * Replaces the current popup with the pending one and attaches it to this scene.
	 */
	private void attachPopup()
	{
		// pendingPopup is read when the Runnable runs, not when attachPopup is called. Two show
		// calls made before it runs therefore both promote the later popup, and the earlier one
		// remains only in children. pendingPopup is never cleared, which the duplicate check in
		// showPausePopup depends on.
		SceneManager.getInstance().getActivity().a(new Runnable() 
    	{
    		@Override
    		public void run()
    		{    
    			if(currentPopup != null)
    				currentPopup.startDelayedCallback();
    			
    			currentPopup = pendingPopup;
    			
    			if((currentPopup != null) && (currentPopup.H() == false))
				{
    				a((org.andengine.c.b_2) currentPopup);
    				currentPopup.startTimedHide();
				}
    		}
		});
	}
	
	/**
	 * The popup we are currently showing.
	 */
	private HintPanel currentPopup;	
	
	private HintPanel pendingPopup;
	
	private org.andengine.a.c.a_2 buttonSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");
	
	/**
	 * A collection of all the child elements we add to this scene
	 */
	private ArrayList<org.andengine.c.a_2> children = new ArrayList<org.andengine.c.a_2>();
	
	private PauseScreen pauseScreen;
	private final org.andengine.c.f.a.c upgradeMenu = new org.andengine.c.f.a.c(0, 0, 
			ResourceManager.getInstance().getTexture("UPGRADE"), 9, SceneManager.getInstance().getTextureManager());
	
	private Speedometer speedometer = new Speedometer(540.f, 688.f);

    public void movePaddle(float newPaddleValue) 
    {
    	// The needle angle is ten times the value, so 4.5 gives 45.
    	this.speedometer.setNeedleAngle(10.f * newPaddleValue);
    }
		
	/**
	 * Creates the pause screen and the menu button with its icon.
	 */
	private void buildHud()
	{																			
		// Given a null bundle for the same reason as resultsScene: showHud enters it through
		// loadAndEnterWithCode, which never calls onCreate.
		pauseScreen = new PauseScreen();		
		pauseScreen.onCreate((Bundle) null);
		children.add(pauseScreen);
		    	
    	org.andengine.c.c.e menuButton = null; 
    	    	    		
			// The 60 by 60 button spans x 1215 to 1275. When g() and F() are true it plays the
			// button sound and calls showHud(1). It returns true even when F() is false, so unlike
			// the start control and hint handlers it always reports the touch as handled.
			menuButton = new org.andengine.c.c.e(1215.f, 5.f, 60.f, 60.f, 
					SceneManager.getInstance().getTextureManager())
			{
				public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					
					if(pSceneTouchEvent.g() && GameScene.this.F())
					{	    									
						ResourceManager.getInstance().playSound(buttonSound);
						GameScene.this.showHud(1);			    		
					}
					return true;
				}
			};

			menuButton.d(false);    	    	
	    	children.add(menuButton);    	    		
	    	
	    	// build menu icon
	       	org.andengine.c.c.e left = new org.andengine.c.c.e(1225, 10.f, 15.f, 50.f,
	       			SceneManager.getInstance().getTextureManager());
	    	left.a(org.andengine.e.d.a.b_3);	    	
	    	a((org.andengine.c.b_2) left);	    	    	
	    	children.add(left);	    	
	    	   	
	       	org.andengine.c.c.e right = new org.andengine.c.c.e(1255, 10.f, 15.f, 50.f,
	       			SceneManager.getInstance().getTextureManager());
	    	right.a(org.andengine.e.d.a.b_3);	    	
	    	a((org.andengine.c.b_2) right);	    	 
	    	children.add(right);	    	    	
	    			
	    	// left bar outline
	    	org.andengine.c.c.d l = new org.andengine.c.c.d(0, 0, 0, 50.f, SceneManager.getInstance().getTextureManager());	    
	    	children.add(l);
	    	left.a(l);	      	    		    		    	
		   
	    	org.andengine.c.c.d l2 = new org.andengine.c.c.d(15, 0, 15, 50.f, SceneManager.getInstance().getTextureManager());	    
	    	left.a(l2);	    	
	    	children.add(l2);	    		  
	    	 
	    	org.andengine.c.c.d l3 = new org.andengine.c.c.d(0, 0, 15, 0, SceneManager.getInstance().getTextureManager());	    
	    	left.a(l3);	
	    	children.add(l3);
	    	
	    	org.andengine.c.c.d l4 = new org.andengine.c.c.d(0, 50, 15, 50, SceneManager.getInstance().getTextureManager());	    
	    	left.a(l4);	
	    	children.add(l4);
	    	   
	    	// right bar outline
	    	org.andengine.c.c.d l5 = new org.andengine.c.c.d(0, 0, 0, 50.f, SceneManager.getInstance().getTextureManager());	    
	    	right.a(l5);	    	
	    	children.add(l5);	    	
	    		  
	    	org.andengine.c.c.d l6 = new org.andengine.c.c.d(15, 0, 15, 50.f, SceneManager.getInstance().getTextureManager());	    
	    	right.a(l6);	
	    	children.add(l6);
	    	
	    	org.andengine.c.c.d l7 = new org.andengine.c.c.d(0, 0, 15, 0, SceneManager.getInstance().getTextureManager());	    
	    	right.a(l7);	
	    	children.add(l7);
	    	
	    	org.andengine.c.c.d l8 = new org.andengine.c.c.d(0, 50, 15, 50, SceneManager.getInstance().getTextureManager());	    
	    	right.a(l8);	
	    	children.add(l8);
	           	
	    	a((org.andengine.c.d.d) menuButton);
	    	
	    	
		    menuButton.g(true);
		    		    
		    a((org.andengine.c.b_2) menuButton);	        	            	    	    		
	}
}
