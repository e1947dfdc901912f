/*
 * Like BlueBackdrop, a Crystal variant that overrides setLayer to store the current scene as a
 * GameScene2 and build its fixtureDef, here with 1.0 as the first value. After Crystal's
 * createBodies it gives all five shard sprites one shared triple of float values.
 */
package com.bellanor.runemover.objects;

import com.bellanor.runemover.resources.SceneManager;
import com.bellanor.runemover.menu.GameScene2;

public class CrimsonBackdrop extends Crystal {

	public CrimsonBackdrop(int layer, float x, float y, float width,
			float height, float angle) {
		super(layer, x, y, width, height, angle);
	}
	
	@Override
	public void setLayer(int layer) {
		scene = (GameScene2) SceneManager.getInstance().getCurrentScene();
		fixtureDef = org.andengine.d.a.a.d.a(1.0f, 0.1f, 1f, false,
				(short) 8, (short) 0x000F, (short) 0);
	}
	
	@Override
	protected void createBodies() {
		// Crystal's setup must run first, before the shard sprites are used.
		super.createBodies();
		shard0Sprite.a(0.5686274509803921f, 0f, 0.3058823529411765f);
		shard1Sprite.a(0.5686274509803921f, 0f, 0.3058823529411765f);
		shard2Sprite.a(0.5686274509803921f, 0f, 0.3058823529411765f);
		shard3Sprite.a(0.5686274509803921f, 0f, 0.3058823529411765f);
		shard4Sprite.a(0.5686274509803921f, 0f, 0.3058823529411765f);	
	}
	
}
