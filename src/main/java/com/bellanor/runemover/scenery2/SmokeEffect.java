/*
 * A sprite drawn with standard source-alpha blending, starting from b(0.5f). addSmokeEffect()
 * builds its modifier chain inside a Runnable handed to the activity, and restart() calls t_(),
 * d(false) and g(true) in that order.
 */
package com.bellanor.runemover.scenery2;

import com.bellanor.runemover.resources.ResourceManager;
import com.bellanor.runemover.resources.SceneManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.a.i;
import org.andengine.c.a.r;
import org.andengine.c.f.a_2;

/**
 * An effect in which smoke comes out of an engine
 *
 */
public class SmokeEffect extends a_2 {
    public SmokeEffect(float pX, float pY) {
        super(pX, pY, ResourceManager.getInstance()
                .getRegion("GAME_ENGINESTART"), SceneManager.getInstance()
                .getTextureManager());

        this.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.b(0.5f);
    }

    /**
     * Adds the effect
     */
    public void addSmokeEffect() {
        SceneManager.getInstance().getActivity().a(new Runnable() {

            @Override
            public void run() {
                // The two a steps mirror each other, 0.7f to 0f and 0f to 0.7f with 0.3f first,
                // with c(0.5f) between and c(3f) last.
                i alphaModifier = new i(new r(
                        new org.andengine.c.a.a(0.3f, 0.7f, 0f),
                        new org.andengine.c.a.c(0.5f), new org.andengine.c.a.a(
                                0.3f, 0f, 0.7f), new org.andengine.c.a.c(3f)));
                SmokeEffect.this.a(alphaModifier);
            }

        });
    }

    public void restart() {
        t_();
        d(false);
        g(true);
    }
}
