/*
 * A touchable button with a text label and four corner icons, all added as children in the
 * constructor. When a registry is given, the button registers itself with it. A touch event with
 * f() true plays the click sound, calls highlight and then onPress. Any other event calls
 * unhighlight, and it reports onRelease only when g() is true. The public enabled and pressed
 * flags gate all of this, and a() runs S() and a() on every child before super.a().
 */
package com.bellanor.runemover.button;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.utils.AlignedText;

import org.andengine.a.c.a_2;
import org.andengine.c.c.e;
import org.andengine.e.b_2;

public class TextButton extends e {
	public boolean enabled;
	public boolean pressed;
	AlignedText label;
	private a_2 clickSound;
	ButtonListener listener;

	// Upgrade icons
	private org.andengine.c.f.a_2 bottomLeftIcon, topLeftIcon, bottomRightIcon, topRightIcon;

	public TextButton(float pX, float pY, float pWidth, float pHeight, String pText, org.andengine.c.d.e pRegistry, ButtonListener listener) {
		super(pX, pY, pWidth, pHeight, SceneManager.getInstance().getTextureManager());
		this.a(org.andengine.e.d.a.b_3);

		clickSound = ResourceManager.getInstance().getSound("sfx/menus/button.mp3");

		label = new AlignedText(this.n() / 2, 9, ResourceManager.getInstance().getFont(), pText, b_2.CENTER, 20);
		
		// Starts at 0.7, the same value unhighlight uses, so only a press raises it to the 1 that
		// highlight sets.
		this.b(0.7f);
		
		this.a(label);
		

		bottomLeftIcon = new org.andengine.c.f.a_2(-30, -30, ResourceManager.getInstance().getRegion("UPGRADE_ICONSELECTOR"), SceneManager.getInstance().getTextureManager());
		bottomLeftIcon.k(0.85f);
		this.a(bottomLeftIcon);

		// Each icon sits at -30 or at the size minus 46 on each axis, one per corner. All four
		// share one region and differ only in the boolean flags passed before k.
		topLeftIcon = new org.andengine.c.f.a_2(-30, pHeight - 46, ResourceManager.getInstance().getRegion("UPGRADE_ICONSELECTOR"), SceneManager.getInstance().getTextureManager());
		topLeftIcon.b(true);
		topLeftIcon.k(0.85f);
		this.a(topLeftIcon);

		bottomRightIcon = new org.andengine.c.f.a_2(pWidth - 46, -30, ResourceManager.getInstance().getRegion("UPGRADE_ICONSELECTOR"), SceneManager.getInstance().getTextureManager());
		bottomRightIcon.a(true);
		bottomRightIcon.k(0.85f);
		this.a(bottomRightIcon);

		topRightIcon = new org.andengine.c.f.a_2(pWidth - 46, pHeight - 46, ResourceManager.getInstance().getRegion("UPGRADE_ICONSELECTOR"), SceneManager.getInstance().getTextureManager());
		topRightIcon.a(true, true);
		topRightIcon.k(0.85f);
		this.a(topRightIcon);


		this.listener = listener;
		enabled = true;
		pressed = false;
		
		// A null registry is accepted here, unlike in ToggleButton, which calls its registry
		// without a check.
		if (pRegistry != null)
			pRegistry.a((org.andengine.c.d.d) this);
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 touchEvent, float pX, float pY) {
		boolean ret = true;
		
		// A disabled or pressed button returns false and does nothing else. Otherwise the result
		// is true whatever the listener returns.
		if (enabled && !pressed) {
			if (touchEvent.f()) {
				ResourceManager.getInstance().playSound(clickSound);
				highlight();
				if (listener != null) {
					listener.onPress(this);
				}
			} else {
				// Every event other than f restores 0.7, but only a g event reports a release.
				unhighlight();
				if (touchEvent.g()) {
					if (listener != null) {
						listener.onRelease(this);
					}
				}
			}
		} else {
			ret = false;
		}

		return ret;
	}

	private void highlight() {
		b(1);
	}

	private void unhighlight() {
		b(0.7f);
	}

	@Override
	public void a() {
		label.S();
		label.a();
		bottomLeftIcon.S();
		bottomLeftIcon.a();
		bottomRightIcon.S();
		bottomRightIcon.a();
		topLeftIcon.S();
		topLeftIcon.a();
		topRightIcon.S();
		topRightIcon.a();

		super.a();
	}
}
