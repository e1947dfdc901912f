/*
 * An a_2 subclass that takes the GAME_SHARD region and the scene manager's texture manager, and
 * adds no behavior.
 */
package com.bellanor.runemover.objects;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import org.andengine.c.f.a_2;

public class Shard extends a_2 {

	public Shard(float x, float y) {
		super(x, y, ResourceManager.getInstance().getRegion("GAME_SHARD"),
				SceneManager.getInstance().getTextureManager());
	}
	
}
