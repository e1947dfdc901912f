/*
 * Builds a card announcing a new vehicle. onCreate lays a filter over the scene, then fills a
 * Panel with an OK button, a title, and the chassis and two wheels of the vehicle type that
 * ProgressData reports. Every entity created goes into sprites so that a() can process them all at
 * teardown. Pressing OK only hands a refresh of the current scene to the activity.
 */
package com.bellanor.runemover.scene;

import android.os.Bundle;

import com.bellanor.runemover.LevelStats;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class NewVehicleScreen  extends MenuScene {
	private Panel panel;
	private ArrayList<a_2> sprites;	// for clean-up.
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		sprites = new ArrayList<a_2>();
		
		// background filter
		org.andengine.c.c.e filter = new org.andengine.c.c.e(0,0,
				1280, 800, SceneManager.getInstance().getTextureManager
				());
		filter.a(0.1f, 0.07f, 0.05f, 0.85f);
		a((b_2)filter);
		sprites.add(filter);
		
		// display panel
		panel = new Panel (700,350);
		sprites.add(panel);
		
		addOkButton("OK");
		addNewVehicleText();
		addVehicleImage();
		
		a(panel);
	}
	
	private void addVehicleImage() {
		int type = ProgressData.getInstance().getVehicleMessage();

		// vehicleName falls back to OLDCAR for unknown types, but getTiresOfVehicle and the
		// LevelStats rows below still use type as given.
		String typeName = vehicleName(type);
		
		// Region names are built from the type name, e.g. type 2 with tire type 1 gives
		// GAME_PICKUP_CHASIS and GAME_PICKUP_WHEEL_1.
		org.andengine.c.f.a_2 image= new org.andengine.c.f.a_2(0,0, ResourceManager.getInstance().getRegion("GAME_" + typeName + "_CHASIS"), SceneManager.getInstance().getTextureManager());
		image.b((584 - image.n()) / 2,(324 - image.o()) / 2);
		sprites.add(image);
		
		int tireType = ProgressData.getInstance().getTiresOfVehicle(type);
		
		org.andengine.c.f.a_2 frontWheel = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + typeName + "_WHEEL_" + tireType), SceneManager.getInstance().getTextureManager());
		sprites.add(frontWheel);
		
		org.andengine.c.f.a_2 rearWheel = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + typeName + "_WHEEL_" + tireType), SceneManager.getInstance().getTextureManager());
		sprites.add(rearWheel);
		
		// Both wheels load the same region. Their second b() argument comes from column 0 of the
		// type's LevelStats row, and their first from column 1 (front) or column 2 (rear), each
		// less half of frontWheel's n() or o().
		frontWheel.b(LevelStats.levelStats[type][1] - frontWheel.n()/2, LevelStats.levelStats[type][0] - frontWheel.o()/2);
		rearWheel.b(LevelStats.levelStats[type][2] - frontWheel.n()/2, LevelStats.levelStats[type][0] - frontWheel.o()/2);
		
		image.a(frontWheel);
		image.a(rearWheel);
		
		image.a(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		image.b(1);
		image.k(0.6f);
		image.b((650-image.n())/2,85);
		
		panel.background.a(image);
	}

	
	/**
	 * Maps types 0 to 6 to region name prefixes. Any other value, negatives included, returns
	 * OLDCAR, the same as 0.
	 */
	private String vehicleName(int type){
		String typeName = "";
		switch(type){
		case 0: 
			typeName = "OLDCAR";
			break;
		case 1: 
			typeName = "YUGO";
			break;
		case 2: 
			typeName = "PICKUP";
			break;
		case 3: 
			typeName = "HUMMER";
			break;
		case 4: 
			typeName = "BEETLE";
			break;
		case 5: 
			typeName = "JEEP";
			break;
		case 6: 
			typeName = "FORKLIFT";
			break;
		default: 
			typeName = "OLDCAR";
			break;
		}
		
		return typeName;
	}
	
	private void addNewVehicleText() {
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0,30, ResourceManager.getInstance().getFont(),"New vehicle available!", SceneManager.getInstance().getTextureManager());
		text.a(org.andengine.e.d.a.b_3);
		text.k(0.8f);
		// The first value is (650 - n())/2, e.g. n()=450 gives 100; the second repeats the
		// constructor's 30.
		text.b((650-text.n())/2,30);
		panel.background.a(text);
		sprites.add(text);
	}

	private void onOkClicked(){
		// The refresh is not called from the touch handler; it is wrapped in a Runnable and handed
		// to the activity's a().
		SceneManager.getInstance().getActivity().a(new Runnable() {
			
			@Override
			public void run() {
				SceneManager.getInstance().getCurrentScene().refresh();				
			}
		});
	}
	
	private void addOkButton(String okString){
		// The button and its frame share position 501,242 and the same region. Only the button
		// gets the touch override, k(1.5f), d(false) and a(...d.d); the frame carries the label.
		org.andengine.c.f.a_2 okButton = new org.andengine.c.f.a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager()){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// onOkClicked runs only when g() is true, yet every event is answered with true.
				if (pSceneTouchEvent.g()) {
					onOkClicked();
				}
				return true;
			}
		};
		sprites.add(okButton);
		okButton.k(1.5f);
		okButton.d(false);
		
		org.andengine.c.f.a_2 okButtonFrame = new org.andengine.c.f.a_2(501,242, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), SceneManager.getInstance().getTextureManager());
		sprites.add(okButtonFrame);
		org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(0,0, ResourceManager.getInstance().getFont(),okString, SceneManager.getInstance().getTextureManager());
		text.k(0.6f);
		// e.g. frame n()=200 and text n()=60 give 70.
		text.b((okButtonFrame.n() - text.n())/2,0);
		okButtonFrame.a(text);
		sprites.add(text);
		panel.background.a(okButtonFrame);
		
		panel.background.a(okButton);
		a((org.andengine.c.d.d) okButton);
	}
	
	@Override
	public void selectItem(int index) {
	}

	@Override
	public void a() {
		// C() comes first. Then S() and a() run on each sprites entry, which every builder filled,
		// and the list is cleared so a repeat call finds it empty. S() and super.a() follow.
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
