/*
 * Builds a one-time welcome dialog: a 1280 by 800 backdrop, a 700 by 350 Panel with a message and
 * an OK button, each kept in entities so a() can release them. Touching OK sets score 0 and level
 * -1, sets start scene id 2 and loads scene 5. selectItem records that the game was played,
 * whatever index it receives.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class FirstTimeScene extends MenuScene
{
	
	private Panel dialog;
	
	
	/**
	 * Every entity created here is added to this list; a() calls S() then a() on each in insertion
	 * order and then empties the list.
	 */
	private ArrayList<a_2> entities;
	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		entities = new ArrayList<a_2>();
		
		
		org.andengine.c.c.e background = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		background.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((b_2) background);
		entities.add(background);
		
		
		dialog = new Panel(700, 350);
		entities.add(dialog);
		
		
		
		
		addOkButton("OK");
		
		
		buildTutorialText();
		
		a(dialog);
	}
	
	private void buildTutorialText()
	{
		org.andengine.c.g.b_2 tutorialText = new org.andengine.c.g.b_2(0, 30, ResourceManager.getInstance().getFont(), 
				"This is your first time playing!\n" +
				"Let's play a shorter level with\n" +
				"an upgraded vehicle first.", SceneManager.getInstance().getTextureManager());
		entities.add(tutorialText);
		tutorialText.a(org.andengine.e.d.a.b_3);
		tutorialText.k(0.8f);
		// x is half of 650 minus n(); with n() at 450 the text sits at (100, 30).
		tutorialText.b((650 - tutorialText.n())/2, 30);
		dialog.background.a(tutorialText);
	}
	
	
	private void addOkButton(String label)
	{
		// This touchable copy gets d(false), while b2 at the same spot with the same region
		// carries the label; only b goes through a(d) at the end.
		org.andengine.c.f.a_2 b = new org.andengine.c.f.a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager())
		{
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
                 // Only events where g() is true act here, and every event returns true.
                 if(pSceneTouchEvent.g())
                 {                  
                	 GameProgress.getInstance().setScore(0);
                	 GameProgress.getInstance().setLevel(-1);
                	 SceneManager.getInstance().setStartSceneId(2);
                	 SceneManager.getInstance().loadScene(5);
                 }
                 return true;
            }
        };
        entities.add(b);
        b.k(1.5f);
		b.d(false);
        org.andengine.c.f.a_2 b2 = new org.andengine.c.f.a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		entities.add(b2);
        
        org.andengine.c.g.b_2 buttonLabel = new org.andengine.c.g.b_2(0, 0, ResourceManager.getInstance().getFont(), label, SceneManager.getInstance().getTextureManager());
        entities.add(buttonLabel);
        buttonLabel.k(0.6f);
        buttonLabel.b((b2.n() - buttonLabel.n())/2, 0);
        b2.a(buttonLabel);

		dialog.background.a(b2);
        dialog.background.a(b);
        a((org.andengine.c.d.d) b);
	}
	
	
	@Override
	public void selectItem(int index) {
		ProgressData.getInstance().markAlreadyPlayed();
	}
	
	@Override
	public void a() {
		C();
		for(int i = 0; i < entities.size(); ++i)
		{
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		S();
		
		super.a();
	}

}
