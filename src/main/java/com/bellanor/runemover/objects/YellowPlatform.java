/*
 * YellowPlatform is a Crystal whose setLayer ignores its layer argument. It only caches the
 * current scene as a GameScene2 and sets a new fixture definition. createBodies runs Crystal's
 * version and then gives all five shard sprites the same colour.
 */
package com.bellanor.runemover.objects;

import com.bellanor.runemover.menu.GameScene2;
import com.bellanor.runemover.resources.SceneManager;

public class YellowPlatform extends Crystal
{
	public YellowPlatform(int _layer, float _x, float _y, float _x2, float _y2, float _angle) {
		super(_layer, _x, _y, _x2, _y2, _angle);
	}
	
	@Override
	public void setLayer(int _layer) {
		// The cast throws ClassCastException if the current scene is not a GameScene2.
		scene = (GameScene2) SceneManager.getInstance().getCurrentScene();
		fixtureDef = org.andengine.d.a.a.d.a(0.75f, 0.1f, 1, false, (short)8, (short)15, (short)0);
	}
	
	@Override
	protected void createBodies() {
		super.createBodies();
		
		// The colour is applied after super.createBodies, so it acts on the shard sprites as they
		// stand once Crystal's createBodies has run.
		shard0Sprite.a(0.996078431f, 0.760784314f, 0.023529412f);
		shard1Sprite.a(0.996078431f, 0.760784314f, 0.023529412f);
		shard2Sprite.a(0.996078431f, 0.760784314f, 0.023529412f);
		shard3Sprite.a(0.996078431f, 0.760784314f, 0.023529412f);
		shard4Sprite.a(0.996078431f, 0.760784314f, 0.023529412f);
	}
}
