/*
 * Shows a dial with a needle that turns toward a requested angle. setNeedleAngle hands its work to
 * the activity as a Runnable, which computes a clamped target and a duration and reuses one
 * needleModifier for every move; a() passes the call on to the needle this class creates before
 * its own parent's a().
 */
package com.bellanor.runemover.vehicle;

import org.andengine.c.a.p;
import org.andengine.c.f.a_2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

public class Speedometer extends a_2 {
	public a_2 needle;
	private p needleModifier;
	private float needleStep;
	private float targetAngle;

	public Speedometer(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().getRegion("GAME_SPEEDOMETER"), SceneManager.getInstance().getTextureManager());
	    
        needle = new a_2((this.n() - 6.0f) / 2.0f + pX, pY + 38.0f, 
        		ResourceManager.getInstance().getRegion("GAME_NEEDLE"), SceneManager.getInstance().getTextureManager());
        needle.c(4.0f, 70.0f);
        needle.h(-90.0f);
        needleModifier = new p(0.1f, -90, -90);
	}
    
	/**
	 * An input of 0 maps to -90, and anything below 0 is held at -90, so 50 aims at -40 and -20
	 * aims at -90.
	 */
	public void setNeedleAngle(final float angle) {
		SceneManager.getInstance().getActivity().a(new Runnable()
        {
            @Override
            public void run()
            {
        		needle.t_();
        		float currentAngle = needle.B();
        		
        		targetAngle = angle - 90;
        		if (targetAngle < -90)
        			targetAngle = -90;
        		
            	// The duration grows with the gap, capped at 0.75. For example, current -60 and
            	// target 30 give |30 + 60| / 50 = 1.8, which becomes 0.75.
            	needleStep = Math.abs(targetAngle - currentAngle)/50.0f;
				// A zero gap skips the modifier, so asking for the current angle again does
				// nothing.
				if (needleStep != 0) {
		            if (needleStep > 0.75)
		            	needleStep = 0.75f;
		            needleModifier.a(needleStep, currentAngle, targetAngle);
					needle.a(needleModifier);
				}
            }
        });
	}
    
    @Override
    public void a()
    {
        this.needle.S();
        this.needle.a();
        
        super.a();
    }
}
