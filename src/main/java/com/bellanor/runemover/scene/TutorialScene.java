/*
 * Shows a full-screen 1280x800 backdrop, two MAP_FINGER images near the bottom corners and five
 * instruction texts for braking, accelerating, tilting in the air and climbing hills. onCreate
 * passes the scene itself to a() as an org.andengine.c.d.c, and its a(scene, event) override
 * starts the game on a touch whose g() holds by posting a Runnable to the activity. selectItem
 * only records HINT_SHOWN in preferences. Every created object is tracked in entities, so a() can
 * call S() and a() on each and then clear the list.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.balance.Preferences;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class TutorialScene extends MenuScene implements org.andengine.c.d.c {

	
	/**
	 * Holds every object onCreate creates, so a() can process each of them at teardown.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {

		entities = new ArrayList<org.andengine.c.a_2>();
		
		org.andengine.c.c.e back = new org.andengine.c.c.e(0, 0, 1280, 800, SceneManager.getInstance().getTextureManager());
		back.a(0.1f, 0.07f, 0.05f, 0.6f);
		
		a((org.andengine.c.b_2) back);
		
		entities.add(back);
		
		
		
		a_2 finger = new a_2(-15, 640, ResourceManager.getInstance().getRegion("MAP_FINGER"), SceneManager.getInstance().getTextureManager());
		finger.h(-47);
		finger.k(2);
		finger.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		finger.b(0.5f);
		a((org.andengine.c.b_2) finger);
		entities.add(finger);
		
		finger = new a_2(1150, 650, ResourceManager.getInstance().getRegion("MAP_FINGER"), SceneManager.getInstance().getTextureManager());
		finger.h(-137);
		finger.b(true);
		finger.k(2);
		finger.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		finger.b(0.5f);
		a((org.andengine.c.b_2) finger);
		entities.add(finger);
		
		b_2 instruction = new b_2(-40, 100, ResourceManager.getInstance().getFont(), "press and hold left side\nof the screen to brake", SceneManager.getInstance().getTextureManager());
		instruction.k(0.7f);
		instruction.h(15.0f);
		a((org.andengine.c.b_2) instruction);
		entities.add(instruction);
		
		instruction = new b_2(-50, 250, ResourceManager.getInstance().getFont(), "tap to tilt the vehicle\nanticlockwise when in air", SceneManager.getInstance().getTextureManager());
		instruction.a(0.8f, 0.8f, 0.8f);
		instruction.k(0.7f);
		instruction.h(10.0f);
		a((org.andengine.c.b_2) instruction);
		entities.add(instruction);
		
		// The right-side texts are built with an org.andengine.c.g.c holding RIGHT, unlike the
		// left-side ones.
		instruction = new b_2(700, 100, ResourceManager.getInstance().getFont(), "press and hold right side\nof the screen to accelerate", new org.andengine.c.g.c(org.andengine.e.b_2.RIGHT), SceneManager.getInstance().getTextureManager());
		instruction.k(0.7f);
		instruction.h(-15.0f);
		a((org.andengine.c.b_2) instruction);
		entities.add(instruction);
		
		instruction = new b_2(800, 250, ResourceManager.getInstance().getFont(), "tap to tilt the vehicle\nclockwise when in air", new org.andengine.c.g.c(org.andengine.e.b_2.RIGHT), SceneManager.getInstance().getTextureManager());
		instruction.a(0.8f, 0.8f, 0.8f);
		instruction.k(0.7f);
		instruction.h(-10.0f);
		a((org.andengine.c.b_2) instruction);
		entities.add(instruction);
		
		instruction = new b_2(750, 400, ResourceManager.getInstance().getFont(), "tap when trying to climb\na hill", new org.andengine.c.g.c(org.andengine.e.b_2.RIGHT), SceneManager.getInstance().getTextureManager());
		instruction.a(0.6f, 0.6f, 0.6f);
		instruction.k(0.7f);
		instruction.h(-5.0f);
		a((org.andengine.c.b_2) instruction);
		entities.add(instruction);
		
		
		
		
		a("AXO_INSTRUCTIONS");
		a((org.andengine.c.d.c) this);
	}
	
	@Override
	public void selectItem(int index) {
		Preferences.getInstance().setBoolean("HINT_SHOWN", true);
	}
	
	/**
	 * Hands the work to the activity's a(Runnable); when the Runnable runs, it calls u() on
	 * whichever scene SceneManager reports as current at that moment.
	 */
	private void startGameOnTap() {
		
		
		SceneManager.getInstance().getActivity().a(new Runnable() {
			
			@Override
			public void run() {

				SceneManager.getInstance().getActivity().d().m().d(true);
				
				SceneManager.getInstance().getCurrentScene().u();
				
			}
		});
		
	}
	
	/**
	 * Every touch returns true. Only those whose g() holds start the game, and each such touch
	 * posts the Runnable again.
	 */
	@Override
	public boolean a(org.andengine.c.d.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		if (pSceneTouchEvent.g())
			startGameOnTap();
		return true;
	}
	

	
	@Override
	public void a() {
		C();
		for (int i = 0; i < entities.size(); i++)
		{
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		S();
		
		super.a();
	}

}
