/*
 * A two-state switch: a child track with an ON/OFF label that starts in the on layout. A touch
 * with f() true only plays the click sound and calls onPress. A g() touch calls updateVisuals,
 * which flips the on flag and animates the track, and then calls onRelease. The state therefore
 * changes on release, never on press. reset() forces the off layout at once without animation.
 */
package com.bellanor.runemover.button;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.a.c.a_2;
import org.andengine.c.a.b;
import org.andengine.c.a.k;
import org.andengine.c.a.m;
import org.andengine.c.c.e;
import org.andengine.c.g.b_2;

public class ToggleButton extends e {
	public boolean on;
	private a_2 clickSound;
	private e track;
	private b_2 label;
	private ToggleButtonListener listener;

	public ToggleButton(float pX, float pY, float pWidth, float pHeight, org.andengine.c.d.e pRegistry, ToggleButtonListener listener) {
		super(pX, pY, pWidth, pHeight, SceneManager.getInstance().getTextureManager());
		this.listener = listener;
		this.a(org.andengine.e.d.a.b_3);

		this.b(0.5f);

		clickSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");

		// The track is inset by 10 on each side and is half the width less 10. For example, pWidth
		// 200 and pHeight 60 give a 90 by 40 track at (10, 10).
		track = new e(10, 10, pWidth / 2 - 10, pHeight - 20, SceneManager.getInstance().getTextureManager());
		track.a(0.56078434f, 0.68235296f,  0.12941177f);
		label = new b_2(15, 5, ResourceManager.getInstance().getFont(), "ON", 3, SceneManager.getInstance().getTextureManager());
		label.k(0.9f);
		label.a(org.andengine.e.d.a.b_3);
		track.a(label);
		this.a(track);

		// Starts on, which matches the track position of 10 and the on-state triple given to
		// track.a above.
		on = true;

		// No null check here, unlike TextButton, so a registry is required.
		pRegistry.a((org.andengine.c.d.d) this);
	}
	
	/**
	 * Sets the off state directly, whatever the current state, so repeated calls give the same
	 * result: track at n()/2, the off-state triple, label OFF at 5.
	 */
	public void reset() {
		on = false;
		
		track.f(this.n() / 2);
		track.a(0.3372549f,  0.003921569f, 0.023529412f);
		
		label.a(org.andengine.e.d.a.a);
		
		label.a("OFF");
		label.f(5f);
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 touchEvent, float pX, float pY) {
		if (touchEvent.f()) {
			ResourceManager.getInstance().playSound(clickSound);
			if (listener != null) {
				listener.onPress(this);
			}
		} else if (touchEvent.g()) {
			updateVisuals();

			if (touchEvent.g()) {
				if (listener != null) {
					listener.onRelease(this);
				}
			}
		}

		// Always returns true. Unlike TextButton, this class has no enabled flag to refuse a
		// touch.
		return true;
	}

	// Flips the state and animates the track to match it
	private void updateVisuals() {
		// Both branches run one 0.2 s m made of a b and a k. The b moves from the current state's
		// triple to the other state's triple. The k moves from track.A_() to n()/2 when turning
		// off, or to 10 when turning on.
		if (on) {
			turnOff();
			label.a("OFF");
			label.a(org.andengine.e.d.a.a);
			label.f(5f);
			
			float duration = 0.2f;
			
			track.a(new m(
					// Changing color
					new b(
							duration,
							0.56078434f, 0.3372549f, 
							0.68235296f, 0.003921569f,
							0.12941177f,  0.023529412f,
							org.andengine.e.h.a.e.a()
						),
					// Changing it <----
					new k(duration, track.A_(), this.n() / 2, org.andengine.e.h.a.e.a())
			));
		} else {
			turnOn();
			label.a("ON");
			label.a(org.andengine.e.d.a.b_3);
			// Label f values 5 and 15 match the ones used by reset and by the constructor for OFF
			// and ON.
			label.f(15f);
			
			float duration = 0.2f;
			
			track.a(new m(
					// Changing color
					new b(
							duration,
							0.3372549f, 0.56078434f, 
							0.003921569f, 0.68235296f,
							0.023529412f,  0.12941177f,
							org.andengine.e.h.a.e.a()
						),
					// Changing it --->
					new k(duration, track.A_(), 10, org.andengine.e.h.a.e.a())
			));
		}
	}

	/**
	 * turnOn and turnOff only set the flag. They leave the track and label unchanged, so the
	 * visuals no longer match until updateVisuals or reset runs.
	 */
	public void turnOn() {
		on = true;
	}

	public void turnOff() {
		on = false;
	}

	public boolean isOn() {
		return on;
	}

	@Override
	public void a() {
		track.S();
		track.a();
		label.S();
		label.a();

		super.a();
	}
}
