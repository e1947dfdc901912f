/*
 * A layer built on the shared texture manager whose a(float) override runs the base a(float) and
 * then, unless R is null or N is set, passes P() to each child in R.
 */
package com.bellanor.runemover.intro;

import org.andengine.c.b_2;

import com.bellanor.runemover.resources.SceneManager;

public class IntroLayer extends org.andengine.c.c.e {

	public IntroLayer(float x, float y, float width, float height) {
		super(x, y, width, height, SceneManager.getInstance().getTextureManager());
	}
	
	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		
		if(R != null && !N) {
			final org.andengine.e.a.c.d<b_2> children = R;
			final int childCount = children.size();

			for (int i = 0; i < childCount; i++) {
				final b_2 child = children.get(i);
				child.b(P());
			}	
		}
	}
}
