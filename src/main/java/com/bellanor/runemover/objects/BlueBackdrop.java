/*
 * A Crystal variant with two overrides: setLayer stores the current scene, cast to GameScene2, and
 * builds a new fixtureDef, while createBodies first runs Crystal's own setup and then gives the
 * same three float values to all five shard sprites.
 */
package com.bellanor.runemover.objects;

import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.menu.GameScene2;

public class BlueBackdrop extends Crystal {

	public BlueBackdrop(int layer, float x, float y, float width, float height,
			float angle) {
		super(layer, x, y, width, height, angle);
	}
	
	@Override
	public void setLayer(int layer) {
		// The cast throws if the current scene is not a GameScene2.
		scene = (GameScene2) SceneManager.getInstance().getCurrentScene();
		fixtureDef = org.andengine.d.a.a.d.a(0.75f, 0.1f, 1f, false,
				(short) 8, (short) 0x000F, (short) 0);
	}
	
	@Override
	protected void createBodies() {
		// Crystal's body setup runs before the shard sprites are touched.
		super.createBodies();
		shard0Sprite.a(0.21176470588235294f, 0.6431372549019608f, 0.8784313725490196f);
		shard1Sprite.a(0.21176470588235294f, 0.6431372549019608f, 0.8784313725490196f);
		shard2Sprite.a(0.21176470588235294f, 0.6431372549019608f, 0.8784313725490196f);
		shard3Sprite.a(0.21176470588235294f, 0.6431372549019608f, 0.8784313725490196f);
		shard4Sprite.a(0.21176470588235294f, 0.6431372549019608f, 0.8784313725490196f);	
	}
	
}
