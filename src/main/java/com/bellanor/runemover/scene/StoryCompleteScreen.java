/*
 * Shows a card telling the player to finish story mode. onCreate adds a filter and a Panel holding
 * an OK button and the message, and passes "AXO_CONTENT" to a(). OK hands a refresh of the current
 * scene to the activity. Entities are kept in sprites, and a() processes and clears them at
 * teardown.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class StoryCompleteScreen extends MenuScene{
	private Panel panel;
	/**
	 * okButton, okButtonFrame and unlockText are also in sprites; a() reaches them through the
	 * list, not through these fields.
	 */
	private a_2 okButton;
	private a_2 okButtonFrame;
	private ArrayList<org.andengine.c.a_2> sprites;	// for clean-up.
	private b_2 unlockText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		sprites = new ArrayList<org.andengine.c.a_2>();
		
		// background filter
		org.andengine.c.c.e filter = new org.andengine.c.c.e(0,0,
				1280, 800, SceneManager.getInstance().getTextureManager
				());
		filter.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((org.andengine.c.b_2)filter);
		sprites.add(filter);
		
		// display panel
		panel = new Panel (700,250);
		sprites.add(panel);
		
		addOkButton("OK");
		addUnlockText();
		
		a("AXO_CONTENT");
		a(panel);
	}
	
	private void addUnlockText(){
		unlockText = new b_2(0,30, ResourceManager.getInstance().getFont(),"Complete story mode\nto unlock additional content!", 50 , SceneManager.getInstance().getTextureManager());
		unlockText.a(org.andengine.e.d.a.b_3);
		unlockText.k(0.8f);
		// e.g. n()=550 gives a first value of 50.
		unlockText.b((650-unlockText.n())/2,30);
		panel.background.a(unlockText);
		sprites.add(unlockText);
	}
	
	private void addOkButton(String okString){
		okButton = new a_2(501,142, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Every touch returns true; onOkClicked hands over the refresh only when g() is
				// true.
				if (pSceneTouchEvent.g()) {
					onOkClicked();
				}
				return true;
			}
		};
		sprites.add(okButton);
		okButton.k(1.5f);
		okButton.d(false);
		
		okButtonFrame = new a_2(501,142, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		sprites.add(okButtonFrame);
		b_2 text = new b_2(0,0, ResourceManager.getInstance().getFont(),okString, SceneManager.getInstance().getTextureManager());
		text.k(0.6f);
		// e.g. frame n()=200 and text n()=60 give 70.
		text.b((okButtonFrame.n() - text.n())/2,0);
		okButtonFrame.a(text);
		sprites.add(text);
		panel.background.a(okButtonFrame);
		
		panel.background.a(okButton);
		a((org.andengine.c.d.d) okButton);
	}
	
	private void onOkClicked(){
		SceneManager.getInstance().getActivity().a(new Runnable() {
			
			@Override
			public void run() {
				SceneManager.getInstance().getCurrentScene().refresh();				
			}
		});
	}
	
	@Override
	public void selectItem(int index) {
	}
	
	@Override
	public void a() {
		// Same teardown as the other menu screens: each sprites entry gets S() and a(), then the
		// list is cleared.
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
