/*
 * Shows a one-button notice panel over a translucent full-screen rectangle. A touch on the button
 * hands a Runnable to the activity's a(...) instead of acting on this scene; the Runnable calls
 * u() on whatever scene SceneManager reports as current when it runs. selectItem ignores its
 * index, and the a() override processes every collected entity before its superclass.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class UnlockScene extends MenuScene {

	private b_2 unlockMessage;
	private Panel panel;
	/**
	 * okButton carries the touch handler while extraButton, at the same coordinates, carries the
	 * label.
	 */
	private a_2 okButton;
	private a_2 extraButton;
	
	private ArrayList<org.andengine.c.a_2> entities;
	
	@Override
	public void onCreate(Bundle bundle) {
		entities = new ArrayList<org.andengine.c.a_2>();
		
		org.andengine.c.c.e background = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		background.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((org.andengine.c.b_2) background);
		entities.add(background);
		
		
		panel = new Panel(700f, 350f);
		entities.add(panel);
		
		addOkButton("OK");
		addUnlockMessage();

		a((Object) "AXO_TOUGHSTUFFUNLOCKED");

		a(panel);
	}

	private void addUnlockMessage() {
		unlockMessage = new b_2(0, 30f, ResourceManager.getInstance().getFont(), 
				"Additional content unlocked!\nChallenging levels, new vehicles\nand more undead await!",
				85, SceneManager.getInstance().getTextureManager());
		unlockMessage.a(org.andengine.e.d.a.b_3);
		unlockMessage.k(0.8f);
		// An n() of 550 gives (650 - 550) / 2 = 50 as the x offset.
		unlockMessage.b((650f - unlockMessage.n()) / 2f, 30f);
		panel.background.a(unlockMessage);
		entities.add(unlockMessage);
	}

	private void addOkButton(String labelText) {
		okButton = new a_2(501f, 242f, 
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returns true either way, so the touch counts as handled even when g() is false.
				if (pTouchEvent.g()) {
					returnToMenu();
				}
				return true;
			}
		};
		entities.add(okButton);
		okButton.k(1.5f);
		okButton.d(false);

		extraButton = new a_2(501f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		entities.add(extraButton);

		b_2 label = new b_2(0f, 0f, ResourceManager.getInstance().getFont(), 
				labelText, SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		label.b((extraButton.n() - label.n()) / 2f, 0f);
		extraButton.a(label);
		entities.add(label);
		
		panel.background.a(extraButton);
		panel.background.a(okButton);
		a((org.andengine.c.d.d) okButton);
	}

	private void returnToMenu() {
		// getCurrentScene() is called inside run(), not when the Runnable is built, so it reflects
		// the scene current at that later time.
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				SceneManager.getInstance().getCurrentScene().u();
			}
		});
	}

	@Override
	public void selectItem(int selectIndex) {	
	}

	@Override
	public void a() {
		// Every entity gets S() then a(); clearing the list afterwards leaves nothing for a
		// repeated call.
		C();

		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		S();
		super.a();
	}
}
