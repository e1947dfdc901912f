/*
 * Shows the car's stats as UpgradeChainBar rows, each level being a sum over the five upgrade
 * parts in BalanceTables.requirementTable for the current vehicle. The refresh methods write
 * current values with setLevel, while applyUpgrade writes a value one part level higher next to
 * the current one with setLevels and returns a flag. A fifth battery row exists only when
 * GameProgress reports a score of exactly 1 at construction, so every battery access checks for
 * null.
 */
package com.bellanor.runemover.hud;

import com.bellanor.runemover.balance.BalanceTables;
import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.balance.ProgressData;

import org.andengine.c.a_2;

/**
 * @class	: CarStatsPanel
 *
 * @description	: Panel that holds all the car stats
 */
public class CarStatsPanel extends a_2 { 
     
    /**
     * Bar order matches the stat index passed to calculateStat: speed 0, acceleration 1, handling
     * 2, fuel 3, battery 4.
     */
    private UpgradeChainBar speedBar;        
    private UpgradeChainBar accelerationBar;
    private UpgradeChainBar handlingBar;
    private UpgradeChainBar fuelBar;
    private UpgradeChainBar batteryBar;
     
    public CarStatsPanel(float pX, float pY) {
            super(pX, pY);

            // Speed chain bar
    		speedBar = new UpgradeChainBar(50, 50, 10, "SPEED");
            refreshSpeed();
            a(speedBar);
                        
            // Acceleration chain bar
            accelerationBar = new UpgradeChainBar(50, 130, 10, "ACCELERATION");
            refreshAcceleration();
            a(accelerationBar);
            
            // Handling chain bar
            handlingBar = new UpgradeChainBar(50, 210, 10, "HANDLING");
            refreshHandling();
            a(handlingBar);
            
            // Fuel chain bar
            fuelBar = new UpgradeChainBar(50, 290, 10, "FUEL");
            refreshFuel();
            a(fuelBar);
            
            // Battery chain bar, shrinking the others to make room
            if (GameProgress.getInstance().getScore() == 1)
            {
            	// Runs only with the battery row; otherwise the four bars keep their constructor
            	// values 50, 130, 210 and 290 and get no j call.
            	speedBar.j(.8f);
            	speedBar.g(35);
            	accelerationBar.j(.8f);
            	accelerationBar.g(110);
            	handlingBar.j(.8f);
            	handlingBar.g(180);
            	fuelBar.j(.8f);
            	fuelBar.g(250);
            	batteryBar = new UpgradeChainBar(50, 320, 10, "BATTERY");
            	batteryBar.j(.8f);
            	refreshBattery();
            	a(batteryBar);
            }
    }
    
    public void refreshBattery() 
    {
    	// The null check lets refreshAll call this even when the panel was built without a battery
    	// row.
    	if(batteryBar != null) batteryBar.setLevel(calculateStat(4, false, 0));
	}

    public void refreshSpeed()
    {
    		speedBar.setLevel(calculateStat(0, false, 0));
    }
    
    public void refreshAcceleration()
    {
    	accelerationBar.setLevel(calculateStat(1, false, 0));
    }
    
    public void refreshHandling()
    {
    	handlingBar.setLevel(calculateStat(2, false, 0));
    }
    
    public void refreshFuel()
    {
    	fuelBar.setLevel(calculateStat(3, false, 0));
    }
    
    public boolean applyUpgrade(int type, boolean refresh)
    {        
        int upgradeLevel;
        switch(type)
        {
        case 0 : upgradeLevel = ProgressData.getInstance().getEngine(); break;
        case 1 : upgradeLevel = ProgressData.getInstance().getTransmission(); break;
        case 2 : upgradeLevel = ProgressData.getInstance().getTires(); break;
        case 3 : upgradeLevel = ProgressData.getInstance().getFuel(); break;
        case 4 : upgradeLevel = ProgressData.getInstance().getBattery(); break;
        // Part types are 0 engine, 1 transmission, 2 tires, 3 fuel and 4 battery; any other type
        // reads the engine level here but raises no level in calculateStat. A preview is drawn
        // only when refresh is set and this level is below 9.
        default : upgradeLevel = ProgressData.getInstance().getEngine(); break;
        }
        
        // Update the stats
        if(upgradeLevel < 9 && refresh)
        {
        	// Speed
            speedBar.setLevels(calculateStat(0, true, type), calculateStat(0, false, 0));        	
        	// Accel
            accelerationBar.setLevels(calculateStat(1, true, type), calculateStat(1, false, 0));
            // Handling
            handlingBar.setLevels(calculateStat(2, true, type), calculateStat(2, false, 0));
            // Fuel
            fuelBar.setLevels(calculateStat(3, true, type), calculateStat(3, false, 0));
            // Battery
            if(batteryBar != null) batteryBar.setLevels(calculateStat(4, true, type), calculateStat(4, false, 0));
        }
        
        // Returns true for fuel or battery below level 9, or for any type other than fuel below
        // level 2; for example engine at 1 gives true, engine at 5 false, fuel at 5 true, battery
        // at 9 false. The result does not depend on refresh.
        if( (type != 3 || upgradeLevel >= 9) && (type != 4 || upgradeLevel >= 9) && (type == 3 || upgradeLevel >= 2) ) return false;
        else return true;
    }
    
    /**
     * Adds requirementTable[vehicle][level][part][stat] over parts 0 to 4, reading each part's
     * level fresh from ProgressData. With preview set, only the level of part type goes up by one:
     * tires at 3 previewed as type 2 reads row 4 for tires and the stored rows for the rest.
     */
    private int calculateStat(int stat, boolean preview, int type)
    {
    	int vehicle = ProgressData.getInstance().getVehicle();
    	int engine = ProgressData.getInstance().getEngine();
        int transmission = ProgressData.getInstance().getTransmission();
        int tires = ProgressData.getInstance().getTires();
        int fuel = ProgressData.getInstance().getFuel();
        int battery = ProgressData.getInstance().getBattery();
        
        if(preview)
        {
	        switch(type)
	        {
	        case 0 : engine++; break;
	        case 1 : transmission++; break;
	        case 2 : tires++; break;
	        case 3 : fuel++; break;
	        case 4 : battery++; break;
	        default : break;
	        }
        }
        
    	return (BalanceTables.requirementTable[vehicle][engine][0][stat] + 
                    BalanceTables.requirementTable[vehicle][transmission][1][stat] + 
                    BalanceTables.requirementTable[vehicle][tires][2][stat] + 
                    BalanceTables.requirementTable[vehicle][fuel][3][stat] +
                    BalanceTables.requirementTable[vehicle][battery][4][stat]);
    }
    
    public void refreshAll() 
    {
    	refreshSpeed();
    	refreshAcceleration();
    	refreshHandling();
    	refreshFuel();
    	refreshBattery();
	}
        
    /**
     * Each bar gets S then a before the panel's own super.a, the battery bar only when it was
     * created.
     */
    @Override
    public void a()
    {
        speedBar.S();
        speedBar.a();
        accelerationBar.S();
        accelerationBar.a();
        handlingBar.S();
        handlingBar.a();
        fuelBar.S();
        fuelBar.a();
        if(batteryBar != null)
        {
        	batteryBar.S();
        	batteryBar.a();
        }
        super.a();
    }
     
}
