/*
 * Draws a 500 by 50 gauge framed by four lines, with a marker and a vertical overlay line at the
 * current position and a text label above. setValue maps either the Car value or the level's full
 * distance onto 0..500. It moves the marker and overlay line at once and hands the gauge a
 * WidthModifier toward the same x. The gauge's per-frame override rewrites the label from its own
 * n() scaled by maxValue, so the label follows the gauge rather than currentValue. maxValue is set
 * as a side effect of maxForLevel, so the label scale depends on the level read at the last
 * setValue.
 */
package com.bellanor.runemover.hud;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

import com.bellanor.runemover.balance.GameProgress;
import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.utils.WidthModifier;
import com.bellanor.runemover.vehicle.Car;

public class DistanceMeter extends a_2 {

	// fields
	private b_2 label;
	private float currentValue;
	/**
	 * Label scale, 3000 until the first setValue calls maxForLevel.
	 */
	private float maxValue = 3000;
	private org.andengine.c.f.a_2 marker;
	private org.andengine.c.c.d overlayLine;
	
	private final org.andengine.c.c.e gauge;
	
	/**
	 * Every child is collected here so a() can process all of them. This includes the four frame
	 * lines, which are attached only at the end of the constructor.
	 */
	private ArrayList<a_2> children = new ArrayList<a_2>();
	
	public DistanceMeter(float pX, float pY) {
		super(pX, pY);
		
		label = new b_2(200, 50, ResourceManager.getInstance().getFont(), "0 ft", 
				7, SceneManager.getInstance().getTextureManager());
		label.a(org.andengine.e.d.a.b_3);
		label.k(0.6f);
		a(label);
		children.add(label);
		
		gauge = new org.andengine.c.c.e(0, 0, 500, 50, SceneManager.getInstance().getTextureManager()) {
			@Override protected void a(float pSecondsElapsed) {
				super.a(pSecondsElapsed);
				// The label is (n() / 500) × maxValue, truncated to an int. An n() of 250 with
				// maxValue 3000 reads "1500 ft".
				label.a(Integer.toString((int)((n() / 500.0f) * maxValue)) + " ft");
			}
		};
		children.add(gauge);
		gauge.a(0.7764706f, 0.49019608f, 0.22352941f);
		gauge.d(0);
		a(gauge);
		
		marker = new org.andengine.c.f.a_2(0, -32, ResourceManager.getInstance().getRegion("GAME_TRIANGLE"), SceneManager.getInstance().getTextureManager());
		a(marker);
		children.add(marker);
		

		org.andengine.c.c.d topLine = new org.andengine.c.c.d(0, 0, 500, 0, SceneManager.getInstance().getTextureManager());
		topLine.a(org.andengine.e.d.a.b_3);
		children.add(topLine);
		org.andengine.c.c.d bottomLine = new org.andengine.c.c.d(0, 50, 500, 50, SceneManager.getInstance().getTextureManager());
		bottomLine.a(org.andengine.e.d.a.b_3);
		children.add(bottomLine);
		org.andengine.c.c.d leftLine = new org.andengine.c.c.d(0, 0, 0, 50, SceneManager.getInstance().getTextureManager());
		leftLine.a(org.andengine.e.d.a.b_3);
		children.add(leftLine);
		org.andengine.c.c.d rightLine = new org.andengine.c.c.d(500, 0, 500, 50, SceneManager.getInstance().getTextureManager());
		rightLine.a(org.andengine.e.d.a.b_3);
		children.add(rightLine);
		
		overlayLine = new org.andengine.c.c.d(0, 0, 0, 50, SceneManager.getInstance().getTextureManager());
		overlayLine.a(0.9f, 0, 0);
		a(overlayLine);
		children.add(overlayLine);
		
		a(rightLine);
		a(leftLine);
		a(topLine);
		a(bottomLine);
	}
	
	/**
	 * Returns the raw distance at which the gauge is full and sets maxValue as a side effect.
	 * Every branch keeps a ratio of 20: 30000/1500, 40000/2000, 50000/2500 and 60000/3000. So the
	 * label always shows the raw value divided by 20. Levels other than 10, 11 and 12 use the last
	 * branch.
	 */
	private float maxForLevel() {
		int level = GameProgress.getInstance().getLevel();
		if (level == 10) {
			maxValue = 1500;
			return 30000;
		} else if (level == 11) {
			maxValue = 2000;
			return 40000;
		} else if (level == 12) {
			maxValue = 2500;
			return 50000;
		} else {
			maxValue = 3000;
			return 60000;
		}
	}
	
	public void setValue(boolean full) {
		if (full) {
			// In full mode currentValue equals the divisor below, so markerX is exactly 500.
			currentValue = maxForLevel();
		} else {
			currentValue = Car.getInstance().A_();
		}
		
		// maxForLevel runs again here; it returns the same value as above. The result is not
		// clamped. At the default level a value of 15000 gives 15000 / 60000 × 500 = 125, and
		// values above the maximum place the marker past 500.
		float markerX = (currentValue / maxForLevel()) * 500;
		// The marker is placed 15 units left of markerX.
		marker.f(markerX - 15);
		overlayLine.b(markerX, 0, markerX, 50);
		gauge.a(new WidthModifier(2, markerX));
	}
	
	@Override
	public void a() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).S();
			children.get(i).a();
		}
		
		children.clear();
		
		super.a();
	}
	
	
}
