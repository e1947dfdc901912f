/*
 * A confirmation dialog before a mode that resets the balance: a backdrop and a 700 by 350 Panel
 * with a message and YES and NO buttons, each entity tracked in entities for teardown in a(). YES
 * writes fresh progress values, then loads scene 3 directly or, when resource 3 is not loaded,
 * sets start scene 3 and loads scene 5. NO runs returnToMainMenu, and selectItem does nothing.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class ResetBalanceScene extends MenuScene
{
	
	private b_2 messageText;
	
	
	private Panel dialog;
	private a_2 noButton, noButtonBase;
	private b_2 yesLabel;
	
	
	private ArrayList<org.andengine.c.a_2> entities;
	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		entities = new ArrayList<org.andengine.c.a_2>();
		
		
		org.andengine.c.c.e background = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		background.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((org.andengine.c.b_2) background);
		entities.add(background);
		
		
		dialog = new Panel(700, 350);
		entities.add(dialog);
		
		
		
		
		buildYesButton("YES");
		buildNoButton("NO");
		
		
		buildMessage();
		
		// The cast selects the a(Object) overload for this string.
		a((Object)"AXO_TOUGHSTUFFFIRST");
		a(dialog);
	}
	
	private void buildMessage()
	{
		// The 40000 in this text matches the value the YES handler passes to setBalance, so change
		// both together.
		messageText = new b_2(0, 30, ResourceManager.getInstance().getFont(), 
				"Starting this mode will reset\n" +
				"your balance to 40000$?\n" +
				"Are you sure you want\n" +
				"to continue?", 91, SceneManager.getInstance().getTextureManager());
		messageText.a(org.andengine.e.d.a.b_3);
		messageText.k(0.8f);
		// x is half of 650 minus n(), the same placement the first-time dialog uses.
		messageText.b((650 - messageText.n())/2, 30);
		dialog.background.a(messageText);
		entities.add(messageText);
	}
	
	
	private void buildNoButton(String label)
	{
		// On g() it only runs returnToMainMenu, and every event returns true; this copy gets
		// d(false) while noButtonBase at the same spot carries the label.
		noButton = new a_2(3,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager())
		{
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
                 if(pSceneTouchEvent.g())
                 {                  
                	 returnToMainMenu();
                 }
                 return true;
            }
        };
        entities.add(noButton);
        noButton.k(1.5f);
        noButton.a(true);
		noButton.d(false);
        noButtonBase = new a_2(3,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
        entities.add(noButtonBase);
        noButtonBase.a(true);
        
        b_2 buttonLabel = new b_2(0, 0, ResourceManager.getInstance().getFont(), label, SceneManager.getInstance().getTextureManager());
        buttonLabel.k(0.6f);
        buttonLabel.b((noButtonBase.n() - buttonLabel.n())/2, 0);
        noButtonBase.a(buttonLabel);
		entities.add(buttonLabel);

		dialog.background.a(noButtonBase);
        dialog.background.a(noButton);
        a((org.andengine.c.d.d) noButton);
	}
	
	
	private void buildYesButton(String label)
	{
		a_2 onButton = new a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager())
		{
            @Override
            public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float X, float Y) {
                 if(pSceneTouchEvent.g())
                 {                  
                	 // These writes come before any scene change, so the next scene sees balance
                	 // 40000, free ride index 0, pack 1 and score 1.
                	 ProgressData.getInstance().setBalance(40000L);
                	 ProgressData.getInstance().markToughStuffPlayed();
                	 ProgressData.getInstance().setLastFreeRideSelectionIndex(0);
                	 ProgressData.getInstance().setLastFreeRideSelectionPack(1);
                	 
                	 GameProgress.getInstance().setScore(1);
                	 // If isLoaded(3) is false, the start scene id becomes 3 and scene 5 loads;
                	 // otherwise scene 3 loads at once.
                	 if(ResourceManager.getInstance().isLoaded(3) == false)
                	 {
                		 SceneManager.getInstance().setStartSceneId(3);
                		 SceneManager.getInstance().loadScene(5);
                	 } else
                	 {
                		 SceneManager.getInstance().loadScene(3);
                	 }
                 }
                 return true;
            }
        };
        entities.add(onButton);
        onButton.k(1.5f);
		onButton.d(false);
        a_2 offButton = new a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
        
        entities.add(offButton);
        
        // Unlike the NO label, this label is kept in a field, and it is built with an extra
        // argument of 3.
        yesLabel = new b_2(0, 0, ResourceManager.getInstance().getFont(), label, 3, SceneManager.getInstance().getTextureManager());
        yesLabel.k(0.6f);
        yesLabel.b((offButton.n() - yesLabel.n())/2, 0);
        offButton.a(yesLabel);
		entities.add(yesLabel);

		dialog.background.a(offButton);
        dialog.background.a(onButton);
        a((org.andengine.c.d.d) onButton);
	}
	
	private void returnToMainMenu()
	{
		// It does not switch scenes by itself: it hands a Runnable to the activity's a(), which
		// calls u() on whatever getCurrentScene() returns when it runs.
		SceneManager.getInstance().getActivity().a(
				new Runnable() 
				{
					@Override
					public void run()
					{
						SceneManager.getInstance().getCurrentScene().u();
					}
				});
	}
	
	@Override
	public void selectItem(int index) {
		
	}
	
	@Override
	public void a() {
		// C() runs first, then S() and a() on each tracked entity; the list is cleared so a second
		// call finds it empty, then S() and the base a() run.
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
