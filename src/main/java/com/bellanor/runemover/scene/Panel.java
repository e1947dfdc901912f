package com.bellanor.runemover.scene;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a_2;

/**
 * The standard pop-up panel to show over other screens.
 */
public class Panel extends a_2 {
	protected org.andengine.c.c.e background;
	private float width;
	private float height;
	/**
	 * Every child added in the constructor is also kept here, so a() can walk them before calling
	 * the parent's a().
	 */
	private ArrayList<a_2> frames;

	/**
	 * Creates the main pop-up panel.
	 * 
	 * @param width
	 * @param height
	 */
	public Panel(float width, float height) {
		// Centres the panel on a 1280x800 screen. For example, a 700x350 panel starts at (290,
		// 225).
		super((1280 - width)/2, (800 - height)/2);
		
		this.width = width;
		this.height = height;
		
		frames = new ArrayList<a_2>();
		
		// Draw the panel face.
		background = new org.andengine.c.c.e(25, 29, width-50, height - 58, 
				SceneManager.getInstance().getTextureManager());
		// The face above is (width-50)x(height-58) at (25, 29). For 700x350 that is 650x292, which
		// is why the scenes centre their children with (650 - w)/2.
		background.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		background.a(0.827451f, 0.69411767f, 0.42745098f, 0.75f);
		a(background);
		frames.add(background);
		
		// Add the bling
		org.andengine.c.f.a_2 spr = new org.andengine.c.f.a_2(0, 1,
				ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());		
		a(spr);
		frames.add(spr);	
		
		// The same corner region is reused four times. For a 700x350 panel the right copies sit at
		// x=617 and the lower ones at y=264.
		spr = new org.andengine.c.f.a_2(0, height - 86,
				ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		spr.b(true);
		a(spr);
		frames.add(spr);
		
		spr = new org.andengine.c.f.a_2(width - 83, 1,
				ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		spr.a(true);
		a(spr);
		frames.add(spr);
		
		spr = new org.andengine.c.f.a_2(width - 83, height - 86,
				ResourceManager.getInstance().getRegion("UPGRADE_VEHICLELAYEREDGE"),
				SceneManager.getInstance().getTextureManager());
		spr.a(true, true);
		a(spr);
		frames.add(spr);
		
		org.andengine.c.c.e rect;
		
		// The strips span between the corners, starting 85 in from each end. For example, width
		// 700 gives top and bottom strips 532 long.
		rect = new org.andengine.c.c.e(85, 2, width - 168, 29,
			SceneManager.getInstance().getTextureManager());
		rect.a(org.andengine.e.d.a.b_3);
		a(rect);
		frames.add(rect);
		
		rect = new org.andengine.c.c.e(85, height - 29, width - 168, 28,
				SceneManager.getInstance().getTextureManager());
		rect.a(org.andengine.e.d.a.b_3);
		a(rect);
		frames.add(rect);
		
		rect = new org.andengine.c.c.e(1, 84, 28, height -  168, 
				SceneManager.getInstance().getTextureManager());
		rect.a(org.andengine.e.d.a.b_3);
		a(rect);
		frames.add(rect);
		
		rect = new org.andengine.c.c.e(width - 26, 84, 28, height - 169, 
				SceneManager.getInstance().getTextureManager());
		rect.a(org.andengine.e.d.a.b_3);
		a(rect);
		frames.add(rect);
		
	}

	/**
	 * Must be called when the panel is completed.
	 */
	@Override
	public void a() {
		// Dispose of every sprite.
		for (int idx = 0; idx < frames.size(); idx++) {
			frames.get(idx).
				S();
		
			frames.get(idx).a();
		}
		frames.clear();

		super.a();
	}
	
}
