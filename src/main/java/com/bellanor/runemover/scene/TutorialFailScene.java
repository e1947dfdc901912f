/*
 * Builds a modal panel over a translucent full-screen rectangle, with a message and two buttons
 * whose touches lead to different scenes depending on phase. onCreate creates panel first, because
 * the three add methods attach their entities to panel.background, and every entity created is
 * recorded in entities. selectItem must run after onCreate; it sets phase and rewrites the
 * message, the label of the button at x 501 and the d() flag of noBackdrop. Both touch handlers
 * read phase on each touch, and the a() override walks entities before calling its superclass.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class TutorialFailScene extends MenuScene {
	
	/**
	 * Kept as fields, unlike the local yesButton and yesBackdrop, because selectItem rewrites
	 * failMessage, yesLabel and noBackdrop after onCreate.
	 */
	private b_2 failMessage;
	private Panel panel;
	private a_2 noButton;
	private b_2 yesLabel;
	/**
	 * Set only by selectItem; int fields start at 0, so touches before any selectItem call follow
	 * the phase-0 paths.
	 */
	private int phase;
	private a_2 noBackdrop;
	/**
	 * Every entity this scene creates goes here so the a() override can reach each one.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		entities = new ArrayList<org.andengine.c.a_2>();
		
		org.andengine.c.c.e background = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		background.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((org.andengine.c.b_2) background);
		entities.add(background);
		
		
		panel = new Panel(700f, 350f);
		entities.add(panel);

		addYesButton("YES");
		addNoButton("NO");
		addFailMessage();
		
		a((Object) "AXO_TUTORIAL");
		
		a(panel);
	}

	private void addFailMessage() {
		failMessage = new b_2(0, 30f, ResourceManager.getInstance().getFont(), 
				"You failed the tutorial stage.\nWould you like to try again?", 59, 
				SceneManager.getInstance().getTextureManager());
		failMessage.a(org.andengine.e.d.a.b_3);
		failMessage.k(0.8f);
		// The x offset is half of what 650 leaves after n(); for n() of 450 it is (650 - 450) / 2
		// = 100, and y stays 30.
		failMessage.b((650f - failMessage.n()) / 2f, 30f);
		panel.background.a(failMessage);
		entities.add(failMessage);
	}

	private void addNoButton(String labelText) {
		noButton = new a_2(3f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only in phase 0; in phase 1 or any other value the touch still returns true
				// but nothing loads.
				if (pTouchEvent.g() && phase == 0) {
					SceneManager.getInstance().loadScene(1);
				}
				return true;
			}
		};
		entities.add(noButton);
		noButton.k(1.5f);
		noButton.a(true);
		noButton.d(false);

		// A second instance at the same coordinates as noButton carries the label and gets no
		// touch handler; selectItem changes this one's d() flag, not noButton's.
		noBackdrop = new a_2(3f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		entities.add(noBackdrop);
		noBackdrop.a(true);
		
		b_2 label = new b_2(0f, 0f, ResourceManager.getInstance().getFont(), 
				labelText, SceneManager.getInstance().getTextureManager());
		label.k(0.6f);
		// Centres by the same rule: a backdrop n() of 200 and a label n() of 60 give (200 - 60) /
		// 2 = 70.
		label.b((noBackdrop.n() - label.n()) / 2f, 0f);
		noBackdrop.a(label);
		entities.add(label);
		
		panel.background.a(noBackdrop);
		panel.background.a(noButton);
		a((org.andengine.c.d.d) noButton);
	}

	private void addYesButton(String labelText) {
		a_2 yesButton = new a_2(501f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Score, level -1 and start scene id 2 are all stored before scene 5 is loaded.
				if (pTouchEvent.g() && phase == 0) {
					GameProgress.getInstance().setScore(0);
					GameProgress.getInstance().setLevel(-1);
					SceneManager.getInstance().setStartSceneId(2);
					SceneManager.getInstance().loadScene(5);	
				} else if (pTouchEvent.g() && phase == 1) {
					GameProgress.getInstance().setScore(0);
					// Phase 1 picks one of three targets: scene 7 with level 0 when the intro
					// hasn't played, scene 5 with start id 3 when isLoaded(3) is false, otherwise
					// scene 3 directly.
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
		entities.add(yesButton);
		yesButton.k(1.5f);
		yesButton.d(false);

		a_2 yesBackdrop = new a_2(501f, 242f,
				ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
				SceneManager.getInstance().getTextureManager());
		entities.add(yesBackdrop);
		
		yesLabel = new b_2(0f, 0f, ResourceManager.getInstance().getFont(), 
				labelText, 3, SceneManager.getInstance().getTextureManager());
		yesLabel.k(0.6f);
		yesLabel.b((yesBackdrop.n() - yesLabel.n()) / 2f, 0f);
		yesBackdrop.a(yesLabel);
		entities.add(yesLabel);
		
		panel.background.a(yesBackdrop);
		panel.background.a(yesButton);
		// Only yesButton goes to this a(...) overload; yesBackdrop and yesLabel are attached to
		// the panel but not passed here.
		a((org.andengine.c.d.d) yesButton);
	}
	
	// 0: tutorial failed (retry prompt), 1: tutorial completed
	@Override
	public void selectItem(int selectIndex) {	
		// This reads failMessage, yesLabel and noBackdrop, so calling it before onCreate throws
		// NullPointerException; an index other than 0 or 1 is still stored but changes no text,
		// and then neither handler acts.
		phase = selectIndex;
		switch (phase) {
		case 0:
			failMessage.a("You failed the tutorial stage.\nWould you like to try again?");
			yesLabel.a("YES");
			noBackdrop.d(true);
			break;
		case 1:
			failMessage.a("You did it!\n \nNow let's start from\nthe beginning...");
			yesLabel.a("OK");
			noBackdrop.d(false);
			break;
		}
	}

	@Override
	public void a() {
		C();

		// Each entity gets S() then a() in the order it was added; emptying the list afterwards
		// means a repeated call loops over nothing before S() and super.a() run on the scene.
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		S();
		super.a();
	}
}
