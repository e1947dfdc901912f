/*
 * Builds a car picture from three sprites: a chassis chosen by the stored vehicle number and two
 * wheels chosen by vehicle and stored tire level, with wheel offsets taken from
 * LevelStats.levelStats. updateWheels swaps both wheels only when the stored tire level has
 * changed, and the a override handles the three sprites before the superclass.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.LevelStats;
import com.bellanor.runemover.balance.ProgressData;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.a_2;

/**
 * @class:	CarSprite
 *
 * @description:  Sprite class for the car sprite
 */
public class CarSprite extends a_2 {

	/**
	 * Field initializers run after super(pX, pY) and before the switch, so both values are set
	 * when the constructor reads them; carType is never read again from ProgressData afterwards.
	 */
	private int carType = ProgressData.getInstance().getVehicle();
	private int wheelLevel = ProgressData.getInstance().getTires();
	private String carName = "";
	private org.andengine.c.f.a_2 chassis, frontWheel, rearWheel;
	
	public CarSprite(float pX, float pY) 
	{
		super(pX, pY);
		
		// Find car type!
		switch(carType)
		{
		case 0 : carName = "OLDCAR"; break;
		case 1 : carName = "YUGO"; break;
		case 2 : carName = "PICKUP"; break;
		case 3 : carName = "HUMMER"; break;
		case 4 : carName = "BEETLE"; break;
		case 5 : carName = "JEEP"; break;
		case 6 : carName = "FORKLIFT"; break;
		// Unlisted vehicle numbers fall back to the OLDCAR art, but carType itself still indexes
		// LevelStats.levelStats below.
		default : carName = "OLDCAR"; break;
		}
		
		// Chassis
		chassis = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + carName + "_CHASIS"), SceneManager.getInstance().getTextureManager());
		chassis.b((584-chassis.n())/2, (324-chassis.o())/2);
		this.a(chassis);
		
		// Wheels
		frontWheel = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + carName + "_WHEEL_" + wheelLevel), SceneManager.getInstance().getTextureManager());
		rearWheel = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + carName + "_WHEEL_" + wheelLevel), SceneManager.getInstance().getTextureManager());
		// Row carType of LevelStats.levelStats supplies column 1 for the front wheel, column 2 for
		// the rear wheel and column 0 for the second argument of both.
		frontWheel.b(LevelStats.levelStats[carType][1]-frontWheel.n()/2, LevelStats.levelStats[carType][0]-frontWheel.o()/2);
		rearWheel.b(LevelStats.levelStats[carType][2]-frontWheel.n()/2, LevelStats.levelStats[carType][0]-frontWheel.o()/2);
		chassis.a(frontWheel);
		chassis.a(rearWheel);
	}
	
	public void updateWheels()
	{
		int newLevel = ProgressData.getInstance().getTires();
		
		if (newLevel != wheelLevel)
		{
			// Stored before posting, so the Runnable reads the new level, and a repeat call before
			// it runs finds no change and posts nothing.
			wheelLevel = newLevel;
			
			SceneManager.getInstance().getActivity().a(new Runnable()
			{
				@Override
				public void run() 
				{
					// The old wheels go to chassis.c and to their own a while the fields still
					// refer to them; reassigning the fields first would leave the old objects on
					// the chassis.
					chassis.c(frontWheel);
					chassis.c(rearWheel);
					frontWheel.a();
					rearWheel.a();
					frontWheel = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + carName + "_WHEEL_" + wheelLevel), SceneManager.getInstance().getTextureManager());
					rearWheel = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + carName + "_WHEEL_" + wheelLevel), SceneManager.getInstance().getTextureManager());
					frontWheel.b(LevelStats.levelStats[carType][1]-frontWheel.n()/2, LevelStats.levelStats[carType][0]-frontWheel.o()/2);
					rearWheel.b(LevelStats.levelStats[carType][2]-frontWheel.n()/2, LevelStats.levelStats[carType][0]-frontWheel.o()/2);
					chassis.a(frontWheel);
					chassis.a(rearWheel);
				}
			});				
		}
	}
	
	@Override
	public void a()
	{
        frontWheel.S();
        frontWheel.a();
        rearWheel.S();
        rearWheel.a();
        chassis.S();
        chassis.a();
        super.a();
	}
}
