/*
 * Base sprite for the body parts. It takes a position and a texture region and supplies the
 * scene's texture manager and org.andengine.opengl.b.d.a() to the superclass.
 */
package com.bellanor.runemover.enemy.part;

import com.bellanor.runemover.resources.SceneManager;
import org.andengine.c.f.a_2;

public class BodyPart extends a_2 {

	public BodyPart(float mOffsetX, float mOffsetY, org.andengine.opengl.c.d.b textureRegion) {
		super(mOffsetX, mOffsetY, textureRegion, SceneManager.getInstance().getTextureManager(),
				org.andengine.opengl.b.d.a());
	}
}
