/*
 * Shows a prompt panel with a fixed message and two buttons; it keeps no phase, so each handler
 * takes its route on every touch for which g() returns true. The button at x 501 resets score,
 * sets level -1 and start scene id 2, then loads scene 5. The button at x 3 first marks the
 * tutorial finished in ProgressData, then picks scene 7, 5 or 3 from the intro flag and
 * ResourceManager.isLoaded(3). Every entity created is collected in entities for the a() override.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class TutorialPromptScene extends MenuScene {

	/**
	 * Only this list and panel are fields; buttons and labels are locals, so the list is the a()
	 * override's only route to them.
	 */
	private ArrayList<a_2> entities;
	private Panel panel;

	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		entities = new ArrayList<a_2>();
		
		org.andengine.c.c.e background = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		background.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((b_2) background);
		entities.add(background);
		
		
		// Created before the add methods because each one attaches its entities to
		// panel.background.
		panel = new Panel(700f, 350f);
		entities.add(panel);
		addYesButton("YES");
		addNoButton("NO");
		addPromptMessage();
		a(panel);
	}

	private void addPromptMessage() {
		org.andengine.c.g.b_2 failMessage = new org.andengine.c.g.b_2(0, 30f, ResourceManager.getInstance().getFont(), 
				"You haven't completed\nthe tutorial stage yet.\nWould you like to try now?", 
				SceneManager.getInstance().getTextureManager());
		failMessage.a(org.andengine.e.d.a.b_3);
		failMessage.k(0.8f);
		// Horizontal offset is half of what 650 leaves after n(); an n() of 500 gives (650 - 500)
		// / 2 = 75.
		failMessage.b((650f - failMessage.n()) / 2f, 30f);
		panel.background.a(failMessage);
		entities.add(failMessage);
	}

	private void addYesButton(String labelText) {
		org.andengine.c.f.a_2 yesButton = new org.andengine.c.f.a_2(501f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returns true whether or not g() holds, so every touch on this area counts as
				// handled.
				if (pTouchEvent.g()) {
					GameProgress.getInstance().setScore(0);
					GameProgress.getInstance().setLevel(-1);
					SceneManager.getInstance().setStartSceneId(2);
					SceneManager.getInstance().loadScene(5);
				}
				return true;
			}
		};
		entities.add(yesButton);
		yesButton.k(1.5f);
		yesButton.d(false);
		
		// Same coordinates as yesButton; this instance carries the label, has no handler and is
		// not passed to the scene's a(...).
		org.andengine.c.f.a_2 yesBackdrop = new org.andengine.c.f.a_2(501f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		entities.add(yesBackdrop);
		
		org.andengine.c.g.b_2 label = new org.andengine.c.g.b_2(0f, 0f, ResourceManager.getInstance().getFont(), 
				labelText, 3, SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		// With a backdrop n() of 200 and a label n() of 60 the label sits at x 70.
		label.b((yesBackdrop.n() - label.n()) / 2f, 0f);
		yesBackdrop.a(label);
		entities.add(label);
		
		panel.background.a(yesBackdrop);
		panel.background.a(yesButton);
		a((org.andengine.c.d.d) yesButton);
	}

	private void addNoButton(String labelText) {
		org.andengine.c.f.a_2 noButton = new org.andengine.c.f.a_2(3f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.g()) {
					// Marked before any scene load, so the tutorial counts as finished whichever
					// of the three branches runs.
					ProgressData.getInstance().markTutorialFinished();
					GameProgress.getInstance().setScore(0);
					if (!ProgressData.getInstance().isIntroPlayed()) {
						GameProgress.getInstance().setLevel(0);
						SceneManager.getInstance().loadScene(7);
					} else if (!ResourceManager.getInstance().isLoaded(3)) {
						SceneManager.getInstance().setStartSceneId(3);
						SceneManager.getInstance().loadScene(5);
					} else {
						SceneManager.getInstance().loadScene(3);
					}
				}
				return true;
			}
		};
		entities.add(noButton);
		noButton.k(1.5f);
		noButton.a(true);
		noButton.d(false);

		org.andengine.c.f.a_2 noBackdrop = new org.andengine.c.f.a_2(3f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		entities.add(noBackdrop);
		noBackdrop.a(true);
		
		org.andengine.c.g.b_2 label = new org.andengine.c.g.b_2(0f, 0f, ResourceManager.getInstance().getFont(), 
				labelText, SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		label.b((noBackdrop.n() - label.n()) / 2f, 0f);
		noBackdrop.a(label);
		entities.add(label);
		
		panel.background.a(noBackdrop);
		panel.background.a(noButton);
		a((org.andengine.c.d.d) noButton);
	}
	
	/**
	 * Ignores every index; nothing in this scene depends on it.
	 */
	@Override
	public void selectItem(int selectIndex) {
		
	}

	@Override
	public void a() {
		C();

		// Processes entities in insertion order, then empties the list so a repeated call loops
		// over nothing.
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		S();
		super.a();
	}

}
